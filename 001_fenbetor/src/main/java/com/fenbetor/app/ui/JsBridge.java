/*
 * Methods that page JavaScript can call: two return the stored access token, either raw or wrapped
 * in a JSON string, and one passes a page title to the activity's handler.
 */
package com.fenbetor.app.ui;

import android.os.Message;
import android.webkit.JavascriptInterface;

import com.fenbetor.app.AppContext;
import com.fenbetor.app.common.MessageUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class JsBridge
{
	final WebViewActivity activity;

	JsBridge(WebViewActivity activity)
	{
		this.activity = activity;
	}

	@JavascriptInterface
	//向js 返回AccessToken
	public String getAccessToken()
	{
		String accessToken = AppContext.getInstance().getAccessToken();
		// Null and empty tokens both count as not logged in. The page then gets "" and the user
		// sees a message.
		if (accessToken != null && !accessToken.equals(""))
		{

			return accessToken;
		} else
		{
			MessageUtils.showMessage(activity, "没有登录！");
			return "";
		}


	}

	@JavascriptInterface
	public String getBaseInfo()
	{
		String accessToken = AppContext.getInstance().getAccessToken();
		JSONObject msg = new JSONObject();
		// The result is {"resultCode":"1","accessToken":...} when logged in, else
		// {"resultCode":"0"}. Both codes are strings, not numbers.
		if (accessToken != null && !accessToken.equals(""))
		{
			try
			{
				msg.put("resultCode","1");
				msg.put("accessToken",accessToken);
			}catch (JSONException e)
			{
				e.printStackTrace();
			}
		} else
		{
			MessageUtils.showMessage(activity, "没有登录！");
			try
			{
				msg.put("resultCode","0");
			}catch (JSONException e)
			{
				e.printStackTrace();
			}

		}
		return msg.toString();



	}

	@JavascriptInterface
	//由js 设置页面标题
	public void setTitle(String title)
	{
		// JavaScript interface calls run off the UI thread, so the title is posted to jsHandler as
		// what 1 rather than set on the view here.
		Message m = Message.obtain(activity.jsHandler, 1, title);
		activity.jsHandler.sendMessage(m);
	}


}
