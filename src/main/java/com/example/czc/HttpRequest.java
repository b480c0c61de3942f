/*
 * Opens url + "?" + param, reads the whole response body and decodes it as UTF-8;
 * try-with-resources closes the stream.
 */
package com.example.czc;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HttpRequest {
	//发送GET请求，返回内容
	public static String sendGet(String url, String param) throws IOException {
		try(InputStream is=new URL(url+"?"+param).openStream()){
			return new String(is.readAllBytes(), "UTF-8");
		}
	}
}
