/*
 * Mock exam built on the practice screen: the exam flag is set only while the parent loads its
 * questions, the answer button gives way to a hand-in button, and hand-in scores every recorded
 * answer.
 */
package com.example.czc;

import DBAdapter.DBAdapter_2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

//模拟考试，答题同试题练习
public class kaoshi extends study {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		qj.kaoshi=true;
		super.onCreate(savedInstanceState);
		qj.kaoshi=false;
		findViewById(R.id.answer).setVisibility(View.GONE);
		findViewById(R.id.handIn).setVisibility(View.VISIBLE);
	}

	//交卷
	public void handIn(View v){
		pick();
		int score=0, right=0;
		for(int i=0;i<picked.length;i++){
			cu.moveToPosition(i);
			// Questions never visited still hold null in picked, so equals fails and they add no
			// score.
			if(rightAnswer().equals(picked[i])){
				score+=cu.getInt(cu.getColumnIndex(DBAdapter_2.KEY_T_SCORE));
				right++;
			}
		}
		// Scoring moved the cursor through every row, so it is put back on the question being
		// shown.
		cu.moveToPosition(pos);
		((TextView)findViewById(R.id.result)).setText("得分："+score+"，答对"+right+"题，共"+picked.length+"题");
	}
}
