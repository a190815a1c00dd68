/*
 * Wraps a properties file at a fixed path. Load merges the file into this object's table, which
 * the getters read. save instead rereads the file into a separate table, sets one key and rewrites
 * the whole file, so this object sees the change only after the next Load.
 */
package com.github.elnoren.teleporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * This Class should make IO easier
 */
public class IO extends Properties
{
	static final long serialVersionUID = 0L;
	private String fileName;
	
	public IO(String file)
	{
		fileName = file;
	}

	public void Load()
	{
		File file = new File(fileName);
		if(file.exists())
		{
			try (FileInputStream in = new FileInputStream(fileName)) {
				this.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The file must already exist: if it is missing the read fails, the stack trace is printed and
	 * nothing is written.
	 */
	public void save(String key, String value)
	{
		Properties pro = new Properties();
		try (FileInputStream in = new FileInputStream(fileName))
		{
			pro.load(in);
			pro.setProperty(key, value);
			try (FileOutputStream out = new FileOutputStream(fileName))
			{
				pro.store(out, null);
			}

		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public String getString(String key)
	{
		return getProperty(key);
	}

	public Integer getInt(String key)
	{
		// A missing key reads as 0, so counters start from zero; a present non-numeric value such
		// as an empty string throws NumberFormatException.
		if(getProperty(key) == null)return 0;
		return new Integer(getProperty(key));
	}
	public int getInteger(String key)
	{
		return Integer.parseInt(getProperty(key));
	}
	public void remove(String key)
	{
		super.remove(key);
	}
}
