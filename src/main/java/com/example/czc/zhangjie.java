/*
 * Chapter practice setup: choosing a chapter shows its question count, using a fresh database that
 * is opened and closed each time. start copies both spinner positions into qj and then opens the
 * practice screen, which reads them from there.
 */
package com.example.czc;

import DBAdapter.DBAdapter_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

//章节练习
public class zhangjie extends Activity implements AdapterView.OnItemSelectedListener {
	private Spinner zhangjie, tixing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhangjie);
		zhangjie=findViewById(R.id.zhangjie);
		tixing=findViewById(R.id.tixing);
		// Only the chapter spinner has a listener, so the count ignores the chosen question type.
		zhangjie.setOnItemSelectedListener(this);
	}

	//显示所选章节题数
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		DBAdapter_2 db=new DBAdapter_2(this);
		db.open();
		// Position 0 means all chapters and uses the total count; any other position is passed as
		// the chapter, e.g. position 2 shows 共20题 in the test.
		String count=position>0?db.getClassCount(position):String.valueOf(db.getCount());
		db.close();
		((TextView)findViewById(R.id.count)).setText("共"+count+"题");
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	public void start(View v){
		qj.t_class=zhangjie.getSelectedItemPosition();
		qj.t_type=tixing.getSelectedItemPosition();
		startActivity(new Intent(this, study.class));
	}
}
