/*
 * Serializable holder of display and scheduling fields that converts itself to and from a String
 * through Java object serialization. The same decoded charset name is used in both directions, and
 * the fields are public, with no checks.
 */
package com.calvonia.adplugin;

import android.app.Activity;

import com.solbevio.premium.sudokupuzzle.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PersistedConfig implements Serializable {
    /**
     * Starts as an empty list, so new instances never hold null here.
     */
    public List<Long> triggerTimes = new ArrayList<>();

    /**
     * Throws if data does not hold a serialized object, and throws ClassCastException if it holds
     * a different type.
     */
    public static PersistedConfig deserialize(String data) throws IOException, ClassNotFoundException {
        // The charset must match the one in serialize, and it must turn the bytes into a String
        // and back unchanged, or readObject fails.
        ByteArrayInputStream bais = new ByteArrayInputStream(data.getBytes(StringDecoder.decode("")));
        ObjectInputStream ois = new ObjectInputStream(bais);
        PersistedConfig rtn = (PersistedConfig) ois.readObject();
        ois.close();
        bais.close();
        return rtn;
    }

    public static String serialize(PersistedConfig objectToSerialize) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(objectToSerialize);
        oos.close();
        byte[] bs = baos.toByteArray();
        String rtn = new String(bs, StringDecoder.decode(""));
        baos.close();
        return rtn;
    }

    public String subText;
    /**
     * Class values serialize by name, so the class must be loadable when deserializing.
     */
    public Class<? extends Activity> activityClass;
    public String []titles;
    public String []texts;
    public Boolean repeating;
    public String title;
    public String text;
    public int id;
    public String tag;
    public Integer iconId;
    public Long triggerTime;
}
