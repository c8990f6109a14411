/*
 * Small working replacement for the crash SDK (see com.testin.agent.Agent): the logs stored on the
 * device, one file each, to go along with a later upload.
 */
package com.testin.agent.b;

import android.content.Context;

import com.testin.agent.c.m;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class c {
	private final File dir;
	private File taken = null;

	public c(Context context) {
		dir = new File(context.getFilesDir(), "testin");
	}

	/** Stores a log. */
	public void a(m log) throws IOException {
		dir.mkdirs();
		File file = File.createTempFile("log", ".json", dir);
		Files.write(file.toPath(), log.a().toString().getBytes(StandardCharsets.UTF_8));
	}

	/** The oldest stored log, the one to send along, or null when none is stored. */
	public m b() {
		File[] files = dir.listFiles();
		if (files == null || files.length == 0) {
			return null;
		}
		Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
		try {
			JSONObject json = new JSONObject(new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8));
			m log = new m();
			log.a(json.getString("type"));
			log.b(json.getString("data"));
			taken = files[0];
			return log;
		} catch (IOException | JSONException e) {
			return null;
		}
	}

	/** Drops the log that b() gave (-1), once the upload that carried it was accepted. */
	public void a(int which) {
		if (taken != null) {
			taken.delete();
			taken = null;
		}
	}

	/** Keeps the log that b() gave (-1) for a later upload, when the one that carried it was refused. */
	public void b(int which) {
		taken = null;
	}
}
