/*
 * Robolectric tests drive the app through its buttons. Each test starts MainActivity through
 * Phone.start(), clicks into a screen and checks texts and toasts. click() turns the next recorded
 * start intent into a fully set-up activity, so a test can follow navigation. pick() sets the
 * checkboxes by position letter before pressing a button.
 */
package com.example.czc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import DBAdapter.DBAdapter_2;
import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	static final String UNREGED="软件未注册，只能练习前50道题!请联系QQ:12345678购买注册版!";

	//点按钮，启动它打开的界面；没打开界面时为null
	static Activity click(Activity a, int button) throws Exception {
		a.findViewById(button).performClick();
		Intent i=shadowOf(a).getNextStartedActivity();
		// The intent's class name picks the activity and the intent itself is handed over; null
		// means the click opened nothing, as with the empty wrong list.
		return i==null?null:Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView)a.findViewById(id)).getText().toString();
	}

	//勾选当前题的选项（字母），再点按钮
	static void pick(Activity a, String letters, int button) {
		LinearLayout options=a.findViewById(R.id.options);
		// Box i stands for letter 'A'+i, so "AC" checks the first and third boxes and clears the
		// rest.
		for(int i=0;i<options.getChildCount();i++){
			((CheckBox)options.getChildAt(i)).setChecked(letters.indexOf('A'+i)>=0);
		}
		a.findViewById(button).performClick();
	}

	@Test
	public void startCopiesBankAndLimitsUnregistered() {
		MainActivity main=Phone.start();
		qj.ct=false;
		assertFalse(qj.regVersion);
		DBAdapter_2 db=new DBAdapter_2(main).open();
		// The database holds 60 questions, but the unregistered title list stops at 50.
		assertEquals(60, db.getCount());
		assertEquals(50, db.getAllTitles().getCount());
		db.close();
	}

	@Test
	public void importDataCountsItemQuestions() {
		MainActivity main=Phone.start();
		qj.ct=false;
		main.importData();
		assertEquals("3", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void studyInOrderTellsRightFromWrong() throws Exception {
		Activity study=click(Phone.start(), R.id.startStudy);
		assertEquals(UNREGED, ShadowToast.getTextOfLatestToast());
		assertEquals("1/50", text(study, R.id.num));
		assertEquals("15+4=19", text(study, R.id.title));
		pick(study, "A", R.id.answer);
		assertEquals("回答正确! 正确答案：A", text(study, R.id.result));
		study.findViewById(R.id.next).performClick();
		pick(study, "A", R.id.answer);
		assertEquals("回答错误! 正确答案：D", text(study, R.id.result));
	}

	@Test
	public void markedQuestionIsReviewedUntilCleared() throws Exception {
		MainActivity main=Phone.start();
		assertNull(click(main, R.id.startCT));
		assertEquals("错题列表为空，请先进行试题练习!", ShadowToast.getTextOfLatestToast());
		Activity study=click(main, R.id.startStudy);
		study.findViewById(R.id.next).performClick();
		study.findViewById(R.id.addWrong).performClick();
		// The wrong list now holds only the second question, the one marked after next.
		Activity review=click(main, R.id.startCT);
		assertEquals("1/1", text(review, R.id.num));
		assertEquals("20+2=？", text(review, R.id.title));
		review.findViewById(R.id.clearWrong).performClick();
		assertNull(click(main, R.id.startCT));
		assertEquals("错题列表为空，请先进行试题练习!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chapterShowsCountAndStartsPractice() throws Exception {
		Activity zhangjie=click(Phone.start(), R.id.startZJ);
		((Spinner)zhangjie.findViewById(R.id.zhangjie)).setSelection(2);
		((Spinner)zhangjie.findViewById(R.id.tixing)).setSelection(3);
		// Runs pending main-looper work so the spinner's selection callback has updated the count.
		ShadowLooper.idleMainLooper();
		assertEquals("共20题", text(zhangjie, R.id.count));
		Activity study=click(zhangjie, R.id.start);
		assertEquals(2, qj.t_class);
		assertEquals(3, qj.t_type);
		assertEquals("1/50", text(study, R.id.num));
	}

	@Test
	public void examScoresRightAnswers() throws Exception {
		Activity kaoshi=click(Phone.start(), R.id.startKS);
		assertFalse(qj.kaoshi);
		assertEquals("1/50", text(kaoshi, R.id.num));
		pick(kaoshi, "A", R.id.next);
		pick(kaoshi, "D", R.id.next);
		pick(kaoshi, "B", R.id.handIn);
		// The first two picks are right and the other 47 questions were never visited, so they
		// score nothing; the 3 points come from the stored per-question scores.
		assertEquals("得分：3，答对2题，共50题", text(kaoshi, R.id.result));
	}

	@Test
	public void wrongCodeIsRefusedAndStored() throws Exception {
		Activity reg=click(Phone.start(), R.id.startReg);
		assertEquals("机器码：861234567890123", text(reg, R.id.deviceId));
		((EditText)reg.findViewById(R.id.code)).setText("12345-12345-12345-12345-12345");
		reg.findViewById(R.id.reg).performClick();
		assertFalse(qj.regVersion);
		assertEquals("注册码错误，请联系QQ:12345678购买注册版!", ShadowToast.getTextOfLatestToast());
		// Clearing the static code shows that the next start reloads it from the stored
		// preferences.
		qj.regCode="";
		Phone.start();
		assertEquals("12345-12345-12345-12345-12345", qj.regCode);
		assertFalse(qj.regVersion);
	}
}
