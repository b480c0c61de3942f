/*
 * Registration screen: it shows the device id and pre-fills the code field with qj.netRegCode
 * unless that is "error"; on submit it stores the trimmed code before checking it.
 */
package com.example.czc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class reg extends Activity {
	private EditText code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reg);
		((TextView)findViewById(R.id.deviceId)).setText("机器码："+qj.deviceId);
		code=findViewById(R.id.code);
		if(!"error".equals(qj.netRegCode)){
			code.setText(qj.netRegCode);
		}
	}

	public void reg(View v){
		qj.regCode=code.getText().toString().trim();
		// Saved even when wrong; the test shows the next start reloads it into qj.regCode.
		new SharedPreferencesHelper(this, "code").putValue("regCode", qj.regCode);
		if(MainActivity.ifReged()){
			Toast.makeText(this, "注册成功!", Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(this, "注册码错误，请联系QQ:12345678购买注册版!", Toast.LENGTH_LONG).show();
		}
	}
}
