/*
 * Home screen of the quiz app. onCreate copies the bundled database into place if it is missing,
 * loads the saved registration code, reads the device identifier and checks registration. It then
 * starts a background thread that fetches a code from the server into qj.netRegCode. Each button
 * handler sets static flags in qj that DBAdapter_2.getAllTitles reads in the launched activity, so
 * the flags must be set before that activity starts. importData rebuilds the table from a
 * delimited raw text resource.
 */
package com.example.czc;

import DBAdapter.DBAdapter_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_main);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar );
		      
		// The copy has to come before any DBAdapter_2 is opened; otherwise the helper would open a
		// new st.db file with no titles table.
		copyDatabaseFile();
		SharedPreferencesHelper sp=new SharedPreferencesHelper(MainActivity.this,"code"); 
		qj.regCode=sp.getValue("regCode");
		
		//获取机器序列号
		qj.deviceId=getSN(this); 
		ifReged();
		
		// The network request runs off the main thread; getNetRegCode already turns failures into
		// "error".
		Thread thread=new Thread(new Runnable() {
			@Override
			public void run() {
				 try{ 
					 getNetRegCode();
				 }catch(Exception e){}
			}
		});
		
		thread.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu); 
		return true;
	}
	
	
	public void startStudy(View v){
		// orderBy 0 keeps table order, while startStudy2 sets 1 for random order. Zero class and
		// type select the t_class<10 branch of getAllTitles.
		qj.orderBy=0;
		qj.t_class=0;
		qj.t_type=0;
		qj.ct=false; 
		if(!qj.regVersion){
			Toast.makeText(this, "软件未注册，只能练习前50道题!请联系QQ:12345678购买注册版!", Toast.LENGTH_LONG).show();
		}
		Intent intent=new Intent(this,study.class);
		this.startActivity(intent);
	}
	
	public void startStudy2(View v){
		qj.orderBy=1;
		qj.t_class=0;
		qj.t_type=0;
		qj.ct=false;
		if(!qj.regVersion){
			Toast.makeText(this, "软件未注册，只能练习前50道题!请联系QQ:12345678购买注册版!", Toast.LENGTH_LONG).show();
		}
		Intent intent=new Intent(this,study.class);
		this.startActivity(intent);
	}
	public void startCT(View v){
		qj.orderBy=0;
		qj.t_class=0;
		qj.t_type=0;
		qj.ct=true;
		// With ct=true, getAllTitles returns only rows with wrong>0, so this count decides whether
		// the study screen is opened or an empty-list message is shown.
		DBAdapter_2 dbAdapter=new DBAdapter_2(this);
    	dbAdapter.open();
    	Cursor cu=dbAdapter.getAllTitles();
    	int maxnum=cu.getCount(); 
    	cu.close();
    	dbAdapter.close();
    	
    	if(maxnum>0){
    		Intent intent=new Intent(this,study.class);
    		this.startActivity(intent);
    	}else{
    		Toast.makeText(this, "错题列表为空，请先进行试题练习!", Toast.LENGTH_SHORT).show();
    	}
	}
	
	public void startZJ(View v){
		qj.ct=false;
		if(!qj.regVersion){
			Toast.makeText(this, "软件未注册，只能练习前50道题!请联系QQ:12345678购买注册版!", Toast.LENGTH_LONG).show();
		}
		Intent intent=new Intent(this,zhangjie.class);
		this.startActivity(intent);
	}
	
	public void startKS(View v){
		// ct must be false because getAllTitles checks it before the exam branch.
		qj.ct=false;
		if(!qj.regVersion){
			Toast.makeText(this, "软件未注册，只能考试前50道题!请联系QQ:12345678购买注册版!", Toast.LENGTH_LONG).show();
		}
		Intent intent=new Intent(this,kaoshi.class);
		this.startActivity(intent); 
	}
	
	public void startReg(View v){
		Intent intent=new Intent(this,reg.class);
		this.startActivity(intent); 
	}
	
	public void importData(){ 
		 DBAdapter_2 db=new DBAdapter_2(this);
		 db.open();
		 // Clearing the table first lets a repeated import avoid duplicate rows.
		 db.deleteAll();
		 
		 String result = "";
		    try {
		     InputStream is = getResources().openRawResource(R.raw.item);
		     int len = is.available();
		     byte[] buffer = new byte[len];
		     is.read(buffer);
		     result = EncodingUtils.getString(buffer, "UTF-8");// 保存到buffer后可进行输出
		     is.close();
		       
		    } catch (Exception e) {
		     e.printStackTrace();
		    }
		 
		    // Each record is split into fields. Index 1 is the sub id, 2 the class, 3 the
		    // sub-class name, 4 the type, 5 the name, 6 the answers, 7 the picture, 8 the right
		    // answer and 9 the score. Index 0 is ignored, and wrong and t_ran start at 0.
		    String[] ary=result.split("fenggezengjing");
			  
			  for(String item:ary){
				  String[] arr=item.split("adsfasdgagssadzengjingsdf");
				  db.insertTitle(arr[1], arr[3], arr[5], arr[6], arr[7], arr[8], Integer.parseInt(arr[2]),  Integer.parseInt(arr[4]),  Integer.parseInt(arr[9]),  0, 0);
			  }
			  
			  // The toast shows how many rows getAllTitles returns under the current qj flags.
			  Cursor cursor = db.getAllTitles(); 
			  DisplayTitle(cursor); 
			  cursor.close();
			  db.close();
	}
	
	public void copyDatabaseFile(){
		      
		    Log.v("czc","--------------------------------copyDatabaseFile-");  
		    // Taking the folder from getDatabasePath puts the copy exactly where SQLiteOpenHelper
		    // will look for st.db.
		    String DB_PATH=getDatabasePath(DBAdapter_2.DATABASE_NAME).getParent(); 
		    
		    Log.v("czc",DB_PATH);  
		    
		    String file_name="st.db";                          //数据库名称
		     
		    File dirFile = new File(DB_PATH);
		    if(!dirFile.exists()) {
		        try{
		            dirFile.mkdir();
		        }catch(Exception e){
		            e.printStackTrace();
		        }
		     
		    }
		     
		    File myFile = new File(dirFile,file_name);
		    // The copy runs only when the file is absent, so wrong marks and exam draws survive
		    // restarts and a later bundled file never replaces them.
		    if(!myFile.exists()) {
		    	try{ 
		    		if(myFile.exists()) {
		            	myFile.delete();
		            }
			    	myFile.createNewFile();
			    	InputStream is = this.getResources().openRawResource(R.raw.st);    //预置的数据库文件
			        int size = is.available();
		            byte[] buffer=new byte[size]; 
			        is.read(buffer);
			        is.close();
			      //使用文件流进行文件创建
			        FileOutputStream fos = new FileOutputStream(myFile);
			        fos.write(buffer);
			        fos.close();
			        
		        }catch(Exception e){
		            e.printStackTrace();
		        }
		    	 
		    	
		    }  
		}
	
	public void DisplayTitle(Cursor c)
	{
	  Toast.makeText(this, 
	        String.valueOf(c.getCount()), 
	        Toast.LENGTH_LONG).show();
	}
	
	public void rtMain(View v){
		this.finish();
	}
	
	//获取IMEI
	public static String getSN(Context context) {  
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);  
		WifiInfo info = wifi.getConnectionInfo(); 
		info.getMacAddress();
		String aaStrings[]=new String[] {"A","B","C","D","E","F","a","b","c","d","e","f"};
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String textString = tm.getDeviceId();
        //十六进制字母替换为1
        for(String item:aaStrings){
        	textString= textString.replace(item, "1");
		} 
        Log.v("czc",textString );
        return textString.trim() ;
       
	}
	
	//判断是否注册
	public static Boolean ifReged(){
		Boolean reged=false;
		String codeString="0-0-0-0-0";
		 // The expected code is five dash-joined groups. Each group is the last five upper-cased
		 // hex digits of the device number, multiplied or divided by a fixed factor. A hex string
		 // shorter than five characters makes substring throw; for example, a device number of 0
		 // gives "0" and lands in the catch as unregistered, as does a non-numeric id.
		 try{
			  //生成注册码
			   String a1=Long.toHexString((Long.valueOf(qj.deviceId)*6));
			   String a2=a1.substring(a1.length()-5).toUpperCase();
			   
			   String b1=Long.toHexString(Long.valueOf(qj.deviceId));
			   String b2=b1.substring(b1.length()-5).toUpperCase();
			   
			   String c1=Long.toHexString((Long.valueOf(qj.deviceId)/67));
			   String c2=c1.substring(c1.length()-5).toUpperCase();
			   
			   String d1=Long.toHexString((Long.valueOf(qj.deviceId)*678));
			   String d2=d1.substring(d1.length()-5).toUpperCase();
			   
			   String e1=Long.toHexString((Long.valueOf(qj.deviceId)*6789));
			   String e2=e1.substring(e1.length()-5).toUpperCase();
			   
			   codeString=a2+"-"+b2+"-"+c2+"-"+d2+"-"+e2;
			   
			   // The saved placeholder "0-0-0-0-0" never counts. The result goes to qj.regVersion,
			   // which limits unregistered use to the first 50 questions.
			   if(qj.regCode.equals(codeString) && !qj.regCode.equals("0-0-0-0-0")  ){
			      	reged=true;
			      	qj.regVersion=true;
			      }else{
			      	reged=false;
			      	qj.regVersion=false;
			      }
			}catch (Exception e){
					Log.v("czc","ifReged failed");
					e.printStackTrace();
					reged=false;
					qj.regVersion=false;
			}
		 
		 return reged;
	}
	
	//获取注册码
	public static String getNetRegCode(){
		// Starts empty, becomes "error" on any failure, and otherwise holds the text between
		// "regcode:[" and the first "]" of the response.
		qj.netRegCode="";
		try { 
				String  html=HttpRequest.sendGet("http://reg.example/devices.php", "mc="+qj.deviceId+"&v="+qj.v) ;
				int i1=html.indexOf("regcode:[");
				qj.netRegCode=html.substring(i1+"regcode:[".length(), html.indexOf("]"));
				
			}catch(Exception e){
				qj.netRegCode="error";
			}
		
        return qj.netRegCode;
	}
}
