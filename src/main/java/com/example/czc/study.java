/*
 * Practice screen that shows one question at a time from the cursor returned by getAllTitles. Each
 * option is a checkbox whose first character is its letter. pick() joins the checked letters into
 * picked[pos] and show() restores them, so prev and next save the current choices before changing
 * pos. The delete and clear wrong-list buttons show only in wrong-question mode.
 */
package com.example.czc;

import DBAdapter.DBAdapter_2;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

//试题练习
public class study extends Activity {
	protected DBAdapter_2 db;
	protected Cursor cu;
	protected int pos=0;
	protected String[] picked;   //每题所选答案
	private LinearLayout options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study);
		options=findViewById(R.id.options);
		if(!qj.ct){
			findViewById(R.id.delWrong).setVisibility(View.GONE);
			findViewById(R.id.clearWrong).setVisibility(View.GONE);
		}
		db=new DBAdapter_2(this);
		db.open();
		cu=db.getAllTitles();
		// One slot per question; null means never visited, which show() treats as nothing checked.
		picked=new String[cu.getCount()];
		show();
	}

	@Override
	protected void onDestroy() {
		cu.close();
		db.close();
		super.onDestroy();
	}

	//显示当前题目
	void show(){
		cu.moveToPosition(pos);
		((TextView)findViewById(R.id.num)).setText((pos+1)+"/"+cu.getCount());
		((TextView)findViewById(R.id.title)).setText(cu.getString(cu.getColumnIndex(DBAdapter_2.KEY_T_NAME)));
		((TextView)findViewById(R.id.result)).setText("");
		options.removeAllViews();
		for(String item:cu.getString(cu.getColumnIndex(DBAdapter_2.KEY_T_ANSWERS)).split("\n")){
			CheckBox box=new CheckBox(this);
			box.setText(item);
			// Only first characters are compared, e.g. picked "AC" checks the options starting
			// with A and C.
			box.setChecked(picked[pos]!=null && picked[pos].indexOf(item.charAt(0))>=0);
			options.addView(box);
		}
	}

	//记下所选答案
	String pick(){
		String s="";
		for(int i=0;i<options.getChildCount();i++){
			CheckBox box=(CheckBox)options.getChildAt(i);
			if(box.isChecked()) s+=box.getText().charAt(0);
		}
		// Letters follow layout order, e.g. checking the first and third boxes stores "AC", which
		// is also returned.
		return picked[pos]=s;
	}

	String rightAnswer(){
		return cu.getString(cu.getColumnIndex(DBAdapter_2.KEY_T_RIGHT_ANSWER));
	}

	public void answer(View v){
		// Exact string match, so a multiple-choice answer needs every right letter in the same
		// order and no extra one.
		String result=pick().equals(rightAnswer())?"回答正确!":"回答错误!";
		((TextView)findViewById(R.id.result)).setText(result+" 正确答案："+rightAnswer());
	}

	public void prev(View v){
		if(pos>0){
			pick();
			pos--;
			show();
		}
	}

	public void next(View v){
		if(pos<cu.getCount()-1){
			pick();
			pos++;
			show();
		}
	}

	public void addWrong(View v){
		// Column 0 of the row under the cursor is passed, so the cursor must sit on the shown
		// question.
		db.addWrong(cu.getLong(0));
		Toast.makeText(this, "已加入错题", Toast.LENGTH_SHORT).show();
	}

	public void delWrong(View v){
		db.delWrong(cu.getLong(0));
		Toast.makeText(this, "已取消错题标记", Toast.LENGTH_SHORT).show();
	}

	public void clearWrong(View v){
		db.clearWrong();
		Toast.makeText(this, "错题已清空", Toast.LENGTH_SHORT).show();
	}
}
