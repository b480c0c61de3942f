/*
 * Holds app-wide static settings that screens write and read directly instead of passing them in
 * intents: practice filters, exam mode, exam question counts, registration state and version.
 */
package com.example.czc;

//全局变量
public class qj {
	public static int orderBy=0;          //0顺序 1随机
	public static int t_class=0;          //章节 0全部
	public static int t_type=0;           //题型 0全部 1判断题 2单选题 3多选题
	public static boolean ct=false;       //错题练习
	public static boolean regVersion=false;
	public static boolean kaoshi=false;   //考试中
	public static int pdt=10;             //考试判断题数
	public static int dxt=10;             //考试单选题数
	public static int duo=5;              //考试多选题数
	public static String regCode="";
	public static String deviceId="";
	public static String netRegCode="";
	public static String v="1.0";         //软件版本
}
