/*
 * Checks how ConfigManager lays rows saved in the sysparams table over the defaults bundled as
 * JSON, and how DBManager shares, closes and reopens its one DB. Saved overrides take effect only
 * when initAttribute copies them into the static Attribute fields, so each test calls it after
 * saving.
 */
package com.fenbetor.mobile.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenbetor.mobile.biometric.common.Attribute;
import com.fenbetor.mobile.biometric.config.ConfigManager;
import com.fenbetor.mobile.biometric.db.DB;
import com.fenbetor.mobile.biometric.db.DBManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @After
    public void clearOverrides() {
        // Saving an empty map leaves no overrides behind, which noOverridesKeepDefaults depends on
        // whichever test runs first.
        ConfigManager.saveConfig(new HashMap<String, String>());
    }

    /** Defaults from the bundled JSON, then sysparams overrides as ConfigManager's comments say. */
    @Test
    public void overridesFollowTheirRules() {
        Map<String, String> config = new HashMap<>();
        config.put("BASE_URL", "  http://a.example/\n");
        config.put("FACE_VALIDATE_URL", "   ");
        config.put("VERSION_URL", "http://v.example/\nx");
        config.put("FACE_PHOTO_COUNT", " 3");
        config.put("FACE_THRESHOLD", " 0.7 ");
        config.put("FACE_MAX_DETECT_TIMES", "many");
        config.put("FACE_RECT_LEFT", "0.1");
        config.put("FACE_AUTOSTART", " ");
        ConfigManager.saveConfig(config);

        ConfigManager.initAttribute();

        // Expected, case by case: BASE_URL loses its trailing newline but keeps its leading
        // spaces. A blank or multi-line URL is stored as given. FACE_PHOTO_COUNT keeps its leading
        // space while FACE_THRESHOLD is trimmed to "0.7". The non-number for FACE_MAX_DETECT_TIMES
        // is kept as is. A blank FACE_AUTOSTART falls back to "true". Keys never saved, such as
        // FACE_RECT_RIGHT and GET_URL, keep their defaults.
        assertEquals("  http://a.example/", Attribute.BASE_URL);
        assertEquals("   ", Attribute.FACE_VALIDATE_URL);
        assertEquals("http://v.example/\nx", Attribute.VERSION_URL);
        assertEquals(" 3", Attribute.FACE_PHOTO_COUNT);
        assertEquals("0.7", Attribute.FACE_THRESHOLD);
        assertEquals("many", Attribute.FACE_MAX_DETECT_TIMES);
        assertEquals("0.1", Attribute.FACE_RECT_LEFT);
        assertEquals("0.8", Attribute.FACE_RECT_RIGHT);
        assertEquals("true", Attribute.FACE_AUTOSTART);
        assertEquals("http://server.example:7009/face/", Attribute.GET_URL);
    }

    /** With no stored rows every setting keeps its default. */
    @Test
    public void noOverridesKeepDefaults() {
        ConfigManager.initAttribute();

        assertEquals("http://server.example:7009/face/", Attribute.BASE_URL);
        assertEquals("0.8", Attribute.FACE_THRESHOLD);
        assertEquals("1", Attribute.FACE_PHOTO_COUNT);
    }

    /** One shared instance; close, then a new open instance over the same rows. */
    @Test
    public void dbIsSharedClosesAndReopens() {
        // getDB hands back the same instance until closeDB. The next call opens a new one over the
        // same stored rows, so the inserted FACE_PHOTO_SIZE row is still found.
        DB db = DBManager.getDB();
        assertSame(db, DBManager.getDB());
        db.execSQL("insert into " + Attribute.TABLE_SYSPARAMS + "(code,name,value) values('config',?,?)",
                new Object[]{"FACE_PHOTO_SIZE", "640"});

        DBManager.closeDB();
        assertTrue(db.isClosed());

        DB reopened = DBManager.getDB();
        assertNotSame(db, reopened);
        assertFalse(reopened.isClosed());
        assertEquals("640", reopened.query("select value from " + Attribute.TABLE_SYSPARAMS
                + " where name=?", new String[]{"FACE_PHOTO_SIZE"}).get(0).getAsString("value"));
        // A query that matches no row gives an empty list, not null.
        assertTrue(reopened.query("select * from " + Attribute.TABLE_SYSPARAMS + " where name=?",
                new String[]{"none"}).isEmpty());
    }
}
