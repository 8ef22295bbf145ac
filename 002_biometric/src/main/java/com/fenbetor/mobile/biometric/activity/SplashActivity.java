/*
 * Entry point for callers: after ConfigManager.initAttribute, it copies the caller's extras into
 * Attribute and into the shared result and user singletons. It then hands over to
 * FaceGetCommitActivity and finishes. FLAG_ACTIVITY_FORWARD_RESULT passes the photo screen's
 * result straight back to the original caller.
 */
package com.fenbetor.mobile.biometric.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenbetor.mobile.biometric.common.Attribute;
import com.fenbetor.mobile.biometric.config.ConfigManager;
import com.fenbetor.mobile.biometric.face.activity.FaceGetCommitActivity;
import com.fenbetor.mobile.biometric.face.processor.RequestManager;
import com.fenbetor.mobile.biometric.face.processor.ResultManager;
import com.fenbetor.mobile.biometric.sys.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页：装载配置，接收调用方的参数，进入照片提交，结果直接返回给调用方
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ConfigManager.initAttribute();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// 同名（大写）的参数覆盖配置属性，例如 base_url、get_url、face_max_detect_ms
			Map<String, String> params = new HashMap<String, String>();
			for (String key : extras.keySet()) {
				// Keys are upper-cased to match Attribute's field names. A non-String extra reads
				// as null here, and init then sets that field to null.
				params.put(key.toUpperCase(), extras.getString(key));
			}
			// These puts come after the loop, so they override any extra named face_usealive or
			// face_alive_types. Without alive or alivetypes, the current value is written back
			// unchanged.
			params.put("FACE_USEALIVE", extras.getString("alive", Attribute.FACE_USEALIVE));
			params.put("FACE_ALIVE_TYPES", extras.getString("alivetypes", Attribute.FACE_ALIVE_TYPES));
			Attribute.init(params);

			RequestManager.cardno = extras.getString("cardno");
			ResultManager.getInstance().setCardno(RequestManager.cardno);
			ResultManager.getInstance().setResult(null);
			ResultManager.getInstance().setMessage(null);
			// 比对（check）为 1，采集为 2
			ResultManager.getInstance().setType("check".equals(extras.getString("method")) ? 1 : 2);
			UserManager.getInstance().setUser(new UserManager.User(extras.getString("loginname"), extras.getString("password")));
		}

		Intent intent = new Intent(this, FaceGetCommitActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		startActivity(intent);
		finish();
	}
}
