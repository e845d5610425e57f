/*
 * Stores string and serializable values in one file per key, in a directory under the app's files
 * area. Each file starts with an 8-byte expiry time in milliseconds, followed by the data. The put
 * methods turn a value into bytes and pass it to write. The get methods call read, which enforces
 * expiry before the bytes are decoded. newFile maps each key to the same MD5-based file name for
 * put, read and remove alike.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;

/**
 * 本地键值缓存：每个key一个文件，存放在应用files目录下的缓存名目录中（默认"ACache"），
 * 所以清理缓存（DataCleanManager）不会清掉登录信息。带保存时间（秒）的值过期后读出为null，文件随之删除。
 */
public class ACache {

    private static final String DEFAULT_NAME = "ACache";

    private final File mCacheDir;

    /**
     * Creates the directory up front; write repeats the check in case the directory has been
     * removed since then.
     */
    protected ACache(Context ctx, String cacheName) {
        mCacheDir = new File(ctx.getFilesDir(), cacheName);
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public static ACache get(Context ctx) {
        return get(ctx, DEFAULT_NAME);
    }

    /**
     * Each call builds a new ACache, and instances share only the directory on disk. So the
     * synchronized write and read exclude each other only within one instance.
     */
    public static ACache get(Context ctx, String cacheName) {
        return new ACache(ctx, cacheName);
    }

    /**
     * 保存String数据，永不过期
     */
    public void put(String key, String value) {
        put(key, value, -1);
    }

    /**
     * 保存String数据
     *
     * @param saveTime 保存的时间，单位：秒；小于等于0为永不过期
     */
    public void put(String key, String value, int saveTime) {
        // A null value removes any stored entry instead of writing one, so a later getAsString
        // returns null.
        if (value == null) {
            remove(key);
            return;
        }
        try {
            write(key, value.getBytes("UTF-8"), saveTime);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存Serializable数据，永不过期
     */
    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            oos.close();
            write(key, baos.toByteArray(), -1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取String数据，没有或已过期返回null
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            return new String(data, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 读取Serializable数据，没有、已过期或不是对象数据返回null
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        // Any failure yields null: string data that is not an object stream, a missing class, or a
        // read error.
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return newFile(key).delete();
    }

    // 文件内容：8字节过期时刻（毫秒，0为永不过期）+ 数据
    private synchronized void write(String key, byte[] data, int saveTime) throws IOException {
        // saveTime is in seconds, and multiplying by 1000L in long arithmetic keeps large values
        // from overflowing int. For example, 60 gives now + 60000 ms, while 0 or a negative value
        // gives 0, which means the entry never expires.
        long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
        DataOutputStream out = new DataOutputStream(new FileOutputStream(newFile(key)));
        try {
            out.writeLong(deadline);
            out.write(data);
        } finally {
            out.close();
        }
    }

    private synchronized byte[] read(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                long deadline = in.readLong();
                // Expiry is lazy: an expired file stays on disk until it is read, and is then
                // deleted here.
                if (deadline != 0 && System.currentTimeMillis() > deadline) {
                    in.close();
                    file.delete();
                    return null;
                }
                // The payload length is the file length minus the 8-byte header, so a 20-byte file
                // gives 12 bytes. A file shorter than 8 bytes fails at readLong, which returns
                // null.
                byte[] data = new byte[(int) file.length() - 8];
                in.readFully(data);
                return data;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private File newFile(String key) {
        try {
            // String.valueOf turns a null key into "null", so a null key shares a file with the
            // key "null". The 16-byte digest becomes 32 hex characters.
            byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                sb.append(String.format("%02x", b));
            }
            return new File(mCacheDir, sb.toString());
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, the file name falls back to the key's decimal
            // hashCode, which may be negative.
            return new File(mCacheDir, String.valueOf(String.valueOf(key).hashCode()));
        }
    }
}
