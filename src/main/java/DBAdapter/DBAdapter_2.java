/*
 * Wraps the titles table of exam questions in the st.db SQLite file. The constructor only builds
 * the open helper. open must run before any other method, because they all use the db field it
 * sets, and close releases that database. Which rows getAllTitles returns depends on static flags
 * in qj. In exam mode it first calls setRan to mark a fresh random draw. Wrong-question marks and
 * exam draws are stored as 0/1 integer columns that later queries filter on.
 */
package DBAdapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.example.czc.qj;

public class DBAdapter_2 {
	 
    public static final String KEY_ID = "_id";                                  //主id 
    public static final String KEY_T_SUB_ID = "t_sub_id";                       //题子id
    public static final String KEY_T_CLASS = "t_class";                         //小类id
    public static final String KEY_SUB_CLASS_NAME = "sub_class_name";           //小类名称
    public static final String KEY_T_TYPE = "t_type";                           //题型id
    public static final String KEY_T_NAME = "t_name";                           //题目名称
    public static final String KEY_T_ANSWERS = "t_answers";                     //答案
    public static final String KEY_T_PICURL = "t_picurl";                       //图片地址	
    public static final String KEY_T_RIGHT_ANSWER = "t_right_answer";           //正确答案
    public static final String KEY_T_SCORE = "t_score";                         //分数
    /**
     * Both wrong and t_ran hold 0 or 1 as the update methods write them; getAllTitles selects rows
     * with wrong>0 or t_ran=1.
     */
    public static final String KEY_WRONG= "wrong"; 								//是否错误原题 1是 0否
    public static final String KEY_T_RAN = "t_ran"; 								//考试中是否随机抽取 1是 0否
	
    private static final String TAG = "DBAdapter";
	 
    public static final String DATABASE_NAME = "st.db";                     //数据库名称
    private static final String DATABASE_TABLE = "titles";                  //数据库表名称
    private static final int DATABASE_VERSION = 1;                          //数据库版本
	 
    /**
     * Gives the column layout the queries rely on; t_picurl is the only nullable column, so every
     * other text argument to insertTitle must be non-null.
     */
    private static final String DATABASE_CREATE = 
	          "create table titles (_id integer primary key autoincrement, "                                //创建表sql语句
	            + "t_sub_id text not null, t_class integer not null, sub_class_name text not null, "
	            + "t_type integer not null, t_name text not null, t_answers text not null, t_picurl text, t_right_answer text not null, t_score integer not null, wrong integer not null, t_ran integer not null);";
	   
	  
    private final Context context; 
	    
    private DatabaseHelper DBHelper;
    /**
     * Stays null until open is called, so any query made before open fails.
     */
    private SQLiteDatabase db;
	 
    public DBAdapter_2(Context ctx) 
    {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }
	     
    /**
     * Opens st.db at version 1; since onCreate adds no table, the titles table must already exist
     * in the file, which MainActivity copies from a raw resource before first use.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper 
    {
        DatabaseHelper(Context context) 
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
	 
        @Override
        public void onCreate(SQLiteDatabase db) 
        {
            //表由预置的数据库文件提供，这里不建表
        }
	 
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
        {
            Log.w(TAG, "Upgrading database from version " + oldVersion 
                    + " to "
                    + newVersion + ", which will destroy all old data");
            onCreate(db);
        }    
    }    
	    
    //---打开数据库
    public DBAdapter_2 open() throws SQLException 
    {
        // Returns this so a caller can write new DBAdapter_2(ctx).open() in one expression.
        db = DBHelper.getWritableDatabase();
        return this;
    }
	 
    //---关闭数据库---
    public void close() 
    {
        // Closing the helper closes the database, but the db field still refers to it, so open
        // must be called again before reuse.
        DBHelper.close();
    }
	 
    //---插入 
    public long insertTitle(String t_sub_id, String sub_class_name, String t_name,String t_answers, String t_picurl,String t_right_answer,int t_class,int t_type,int t_score,int wrong,int t_ran) 
    {
        ContentValues initialValues = new ContentValues();
        
        //内容添加到initialValues中
        initialValues.put(KEY_T_SUB_ID, t_sub_id);
        initialValues.put(KEY_SUB_CLASS_NAME, sub_class_name);
        initialValues.put(KEY_T_NAME, t_name); 
        initialValues.put(KEY_T_ANSWERS, t_answers);
        initialValues.put(KEY_T_PICURL, t_picurl);
        initialValues.put(KEY_T_RIGHT_ANSWER, t_right_answer);
        initialValues.put(KEY_T_CLASS, t_class);
        initialValues.put(KEY_T_TYPE, t_type);
        initialValues.put(KEY_T_SCORE, t_score);
        initialValues.put(KEY_WRONG, wrong);
        initialValues.put(KEY_T_RAN, t_ran);
        // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be inserted.
        return db.insert(DATABASE_TABLE, null, initialValues);
    }
	 
    //---删除一条数据 
    public boolean deleteTitle(long rowId) 
    {
        // Returns true only when a row with that id existed and was removed; an unknown id gives
        // false.
        return db.delete(DATABASE_TABLE, KEY_ID + "=" + rowId, null) > 0;
    }
    
    //---删除所有数据 
    public void deleteAll() 
    {
    	db.delete(DATABASE_TABLE, null, null);
    }
	 
    //---检索所有的数据 
    public Cursor getAllTitles() 
    {
    	Cursor cu=null;
    	String orderbyString=null;
    	// A nonzero qj.orderBy asks SQLite for RANDOM() ordering, but only the class/type branches
    	// below pass it on; the wrong, trial and exam lists always come back in table order.
    	if(qj.orderBy==0){
    		orderbyString=null;
    	}else{
    		orderbyString="RANDOM()";
    	}
    	
    	// The branch order sets priority: the wrong list wins over everything, an unregistered
    	// copy then gets only _id<=50 whatever class is chosen, and exam mode comes before any
    	// class or type filter.
    	if(qj.ct){
        	cu=this.db.query(DATABASE_TABLE, null, "wrong>0", null, null, null,null);
        }else if(!qj.regVersion){
        	cu=this.db.query(DATABASE_TABLE, null, "_id<=50", null, null, null,null);
        }else if(qj.kaoshi){
        	setRan();
        	cu=this.db.query(DATABASE_TABLE, null, "t_ran=1", null, null, null,null);
        }else if(qj.t_class>0 && qj.t_type>0 ){
        	// Example: t_class=3 and t_type=2 give the filter "t_class=3 and t_type=2"; with
        	// t_class=0 the branches below also restrict rows to t_class<10.
        	cu=this.db.query(DATABASE_TABLE, null, "t_class="+qj.t_class+" and t_type="+qj.t_type, null, null, null,orderbyString);
        }else if(qj.t_class>0 && qj.t_type==0 ){
        	cu=this.db.query(DATABASE_TABLE, null, "t_class="+qj.t_class, null, null, null,orderbyString);
        }else if(qj.t_class==0 && qj.t_type>0 ){
        	cu=this.db.query(DATABASE_TABLE, null, "t_type="+qj.t_type+" and t_class < 10", null, null, null,orderbyString);
        }else if(qj.t_class==0 && qj.t_type==0 ){
        	cu=this.db.query(DATABASE_TABLE, null, "t_class<10", null, null, null,orderbyString);
        }
        // Null when no branch matched, for example a negative t_class or t_type.
        return cu;
    }
    
    //人为错题标记
    public boolean addWrong(long rowId)
    { 
    	ContentValues args = new ContentValues();
    	args.put(KEY_WRONG, 1); 
        return db.update(DATABASE_TABLE, args, KEY_ID + "=" + rowId, null) > 0;
    } 
    
  //取消错题标记
    public boolean delWrong(long rowId)
    { 
    	ContentValues args = new ContentValues();
    	args.put(KEY_WRONG, 0); 
        return db.update(DATABASE_TABLE, args, KEY_ID + "=" + rowId, null) > 0;
    } 
    
  //人为错题清空
    public boolean clearWrong()
    { 
    	ContentValues args = new ContentValues();
    	args.put(KEY_WRONG, 0);
    	// Resets the mark on every row; returns false only when no row was updated, as with an
    	// empty table.
    	return db.update(DATABASE_TABLE, args, null, null) > 0;
    }
    
  //考试中题目随机
    
    public void setRan()
    { 
    	int randId=0;
    	//先全部清空
    	ContentValues args0 = new ContentValues();
    	args0.put(KEY_T_RAN, 0);
    	// Clearing every t_ran first keeps questions from an earlier draw out of the new exam.
    	db.update(DATABASE_TABLE, args0, null, null);
    	Cursor cu=null;
    	//再随机抽取题目
    	//判断题
    	if(qj.pdt>0){
    		// Each type is queried in random order and its first qj.pdt rows are marked; column 0
    		// is _id because the query returns all columns in table order. With qj.pdt=20, twenty
    		// t_type=1 rows get t_ran=1.
    		cu=this.db.query(DATABASE_TABLE, null, "t_type=1 and t_class < 10", null, null, null, "RANDOM()");
    		for(int i=0;i<qj.pdt;i++){
    			cu.moveToPosition(i);
    			randId=cu.getInt(0);
    			ContentValues args = new ContentValues();
    	    	args.put(KEY_T_RAN, 1);
    	    	db.update(DATABASE_TABLE, args, KEY_ID+"="+String.valueOf(randId), null);
    		} 
    		cu.close();
    	}
    	//单选题
    	if(qj.dxt>0){
    		// Same draw for t_type=2, taking qj.dxt rows.
    		cu=this.db.query(DATABASE_TABLE, null, "t_type=2 and t_class < 10", null, null, null, "RANDOM()");
    		for(int i=0;i<qj.dxt;i++){
    			cu.moveToPosition(i);
    			randId=cu.getInt(0);
    			ContentValues args = new ContentValues();
    	    	args.put(KEY_T_RAN, 1);
    	    	db.update(DATABASE_TABLE, args, KEY_ID+"="+String.valueOf(randId), null);
    		} 
    		cu.close();
    	}
    	//多选题
    	if(qj.duo>0){
    		// Same draw for t_type=3, taking qj.duo rows.
    		cu=this.db.query(DATABASE_TABLE, null, "t_type=3 and t_class < 10", null, null, null, "RANDOM()");
    		for(int i=0;i<qj.duo;i++){
    			cu.moveToPosition(i);
    			randId=cu.getInt(0);
    			ContentValues args = new ContentValues();
    	    	args.put(KEY_T_RAN, 1);
    	    	db.update(DATABASE_TABLE, args, KEY_ID+"="+String.valueOf(randId), null);
    		} 
    		cu.close();
    	}
    }
    
    
  //计算当前章节题数   
    public String getClassCount(int chapter)
    {
    	// Counts a chapter by loading its rows and reading getCount, returned as text for display.
    	Cursor cu= this.db.query(DATABASE_TABLE, null, "t_class="+chapter, null, null, null, null);
    	int i=0;
    	i=cu.getCount();
    	cu.close();
    	
    	return String.valueOf(i);
    }
    
  //获取题目总数
    public int getCount()
    {
    	// Counts every row, including those with t_class of 10 or more that the unfiltered
    	// practice lists leave out.
    	Cursor cu= this.db.query(DATABASE_TABLE, null, null, null, null, null, null);
    	int i=0;
    	i=cu.getCount();
    	cu.close();
    	
    	return i;
    }
    
}
