/*
 * Sends file-hash queries to a remote scanning service and turns its JSON answer into per-file
 * scan results, and also offers a connectivity check, a reachability ping and a multipart file
 * upload. postQuery is the main path: it POSTs a JSON body with up to three attempts, then builds
 * a family-description map from shared preferences, a bundled asset or the embedded JSON, in that
 * order. Each server entry is matched back to the caller's tasks by a shortened hash, and every
 * task without a matching result becomes a benign result. Results picked out for caching go to the
 * scan result store, which the server can also tell the client to clear first.
 */
package app.ralvorio;

import app.compat.StringBuilders;

import b9.ScanCacheManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.trustlook.sdk.data.b_2;
import com.trustlook.sdk.data.c;
import com.trustlook.sdk.data.f_2;

import f2.ErrorLogger;

import pn.BenignDefaults;

import q2.ScanResultStore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the context and both timeouts, so every request made through one instance uses the same
 * timeouts and reads its API key from the same context.
 */
public final class RalvoRioClient2 {
	/**
	 * Passed straight to HttpURLConnection, so the value is in milliseconds, and 0 means no
	 * timeout; readTimeout is used the same way.
	 */
	public final int connectTimeout;
	public final int readTimeout;
	/**
	 * Used for the system connectivity service, the API key, shared preferences, the asset manager
	 * and the scan cache manager.
	 */
	public final Context context;

	/**
	 * Stores the arguments without checking them; a null context only fails later, when a method
	 * first uses it.
	 */
	public RalvoRioClient2(Context context, int connectTimeout, int readTimeout) {
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		this.context = context;
	}

	/**
	 * Reports true only when an active network exists, says it is connected, and is in the
	 * CONNECTED state; a missing connectivity service or no active network gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService("connectivity");
		if (connectivityManager != null) {
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();

			// isConnected and the CONNECTED state are both checked, so a network that is still
			// connecting or suspended counts as unavailable.
			if ((info != null) && (info.isConnected())
					&& (info.getState() == NetworkInfo.State.CONNECTED)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns an empty list when a 200 response has an empty body, because response stays null and
	 * all parsing and default-filling is skipped. It throws ErrorCodeException when no attempt
	 * returned 200. Each task's c value must be at least 32 characters long, or the substring
	 * calls below throw out of this method.
	 */
	public ArrayList<b_2> postQuery(String path, String body, List<c> tasks)
			throws IOException, JSONException, ErrorCodeException {
		HttpURLConnection connection = null;
		ArrayList<b_2> scanResults = new ArrayList<b_2>();
		String response = null;

		java.net.URL e = new java.net.URL(path);
		int responseCode = 0;
		// Three attempts in all: the loop breaks only after a 200 response whose body was read,
		// and a non-200 status or an IOException uses up one attempt.
		int retries = 3;

		// set when a request attempt failed with an IOException
		boolean timeout = false;

		// Each pass opens a new connection and overwrites the variable, so only the last
		// connection is disconnected after the loop.
		while (retries > 0) {
			try {
				// The connection is wrapped for Firebase Performance monitoring and then used like
				// a plain HttpURLConnection.
				connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(e.openConnection());
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/json");
				connection.setRequestProperty("Accept", "application/json");
				// The API key is read from the context again on each attempt, and the same header
				// is also sent by ping and uploadFile.
				connection.setRequestProperty("X-TL-APIKEY", ApiKeyHelper.getApiKey(context));
				connection.setConnectTimeout(connectTimeout);
				connection.setReadTimeout(readTimeout);


				OutputStream out = connection.getOutputStream();

				// Closing the writer flushes the UTF-8 body to the connection, and this must
				// happen before getResponseCode sends the request.
				Writer writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
				writer.write(body);
				writer.close();

				responseCode = connection.getResponseCode();
				connection.getResponseMessage();

				if (responseCode == 200) {
					InputStream is = connection.getInputStream();
					StringBuffer sb = new StringBuffer();
					if (is != null) {
						InputStreamReader inputStreamReader = new InputStreamReader(is);
						BufferedReader reader = new BufferedReader(inputStreamReader);
						String line;
						// Newlines are added back after each line, so a body of two lines "a" and
						// "b" is read as "a\nb\n".
						while ((line = reader.readLine()) != null) {
							sb.append(line + "\n");
						}
						// An empty body gives null here, which later sends the method straight to
						// returning an empty list.
						response = sb.length() == 0 ? null : sb.toString();
						is.close();
						reader.close();
						break;
					}
				}
			} catch (IOException eio) {
				String msg = eio.getMessage();
				// The flag stays set even if a later attempt gets an HTTP status, so one failed
				// connect followed by two 500 responses is still reported as 502.
				timeout = true;

			} finally {
				// Runs after a break as well, so the counter drops even on the successful attempt;
				// nothing reads it after the loop.
				retries--;
			}
		}

		// When the 200 response is read on the first attempt, this closes that same connection.
		if (connection != null) {
			connection.disconnect();
		}

		// A failed request is reported as 502 once an attempt threw an IOException
		if (responseCode != 200) {
			// Without any IOException, the last status is kept; for example, three 404 responses
			// raise ErrorCodeException(404).
			if (timeout) {
				Log.e("TL", "_postJson2TrustLook timeout " + responseCode);
				responseCode = 502;
			}
			Log.e("TL", "_postJson2TrustLook throw HttpRequestException " + responseCode);
			throw new ErrorCodeException(responseCode);
		}

		if (response != null) {
			HashMap<String, f_2> map = new HashMap<String, f_2>();

			String json;

			// Descriptions stored in preferences under desc_content take priority; the bundled
			// asset and then the embedded JSON are used only when that value is empty.
			final SharedPreferences prefs = context.getSharedPreferences("trustlook_ralvorio_sdk_shared_pref", Context.MODE_PRIVATE);
			json = prefs.getString("desc_content", "");

			if (json.equals("")) {
				StringBuilder sb = new StringBuilder();
				InputStream in = null;
				InputStreamReader reader = null;
				BufferedReader bf = null;
				AssetManager assetManager = context.getAssets();
				try {
					String[] files = assetManager.list("");
					for (String file : files) {
					}
				} catch (Exception e1) {
					ErrorLogger.log(e1, StringBuilders.create("getJson listAsset exception: "));
				}
				// Lines of the asset are joined with no separator, which is fine for JSON because
				// line breaks there are only whitespace.
				try {
					in = assetManager.open("0.json");

					reader = new InputStreamReader(in, "utf-8");

					bf = new BufferedReader(reader);

					String nextLine;

					while ((nextLine = bf.readLine()) != null) {
						sb.append(nextLine);
					}
					bf.close();
					json = sb.toString();
				} catch (IOException e1) {
					e1.printStackTrace();
					Log.e("TL", "getJson IOException: " + e1.getMessage());
					// built-in family descriptions used when the asset cannot be read
					json="{\n" +
							"  \"ver\": 1,\n" +
							"  \"desc\": {\n" +
							"    \"0\": {\n" +
							"      \"name\": \"Android.Benign\",\n" +
							"      \"desc\": {\n" +
							"        \"zh\": \"良性\",\n" +
							"        \"en\": \"Benign app\"\n" +
							"      },\n" +
							"      \"cat\": {\n" +
							"        \"zh\": \"正常\",\n" +
							"        \"en\": \"Benign\"\n" +
							"      },\n" +
							"      \"score\": 0\n" +
							"    },\n" +
							"    \"800\": {\n" +
							"      \"name\": \"Android.Malware.General\",\n" +
							"      \"desc\": {\n" +
							"        \"zh\": \"应用可能包含恶意代码, 例如文件或系统损坏或开启后门\",\n" +
							"        \"en\": \"This app could cause multiple issues like files and system damages or creates backdoor\"\n" +
							"      },\n" +
							"      \"cat\": {\n" +
							"        \"zh\": \"流氓行为\",\n" +
							"        \"en\": \"Rogue\"\n" +
							"      },\n" +
							"      \"score\": 8\n" +
							"    },\n" +
							"    \"801\": {\n" +
							"      \"name\": \"Android.Malware.Trojan\",\n" +
							"      \"desc\": {\n" +
							"        \"zh\": \"应用为木马, 控制者可能通过远程C2C服务器发送指令远程控制系统\",\n" +
							"        \"en\": \"This app could control your device through a C2C server\"\n" +
							"      },\n" +
							"      \"cat\": {\n" +
							"        \"zh\": \"远程控制\",\n" +
							"        \"en\": \"Remote\"\n" +
							"      },\n" +
							"      \"score\": 8\n" +
							"    },\n" +
							"    \"802\": {\n" +
							"      \"name\": \"Android.Malware.Worm\",\n" +
							"      \"desc\": {\n" +
							"        \"zh\": \"应用为蠕虫, 可能会造成系统损害并尝试散播到其他装置\",\n" +
							"        \"en\": \"This app damages system and tries to replicate itself to other devices\"\n" +
							"      },\n" +
							"      \"cat\": {\n" +
							"        \"zh\": \"恶意传播\",\n" +
							"        \"en\": \"Spread\"\n" +
							"      },\n" +
							"      \"score\": 8\n" +
							"    },\n" +
							"    \"803\": {\n" +
							"      \"name\": \"Android.Malware.Ransomware\",\n" +
							"      \"desc\": {\n" +
							"        \"zh\": \"应用为勒索软件，加密文件系统或锁屏阻止用户使用直到用户付款\",\n" +
							"        \"en\": \"This app encrypt the file system or block the user using the system until the ransom is paid\"\n" +
							"      },\n" +
							"      \"cat\": {\n" +
							"        \"zh\": \"诱骗欺诈\",\n" +
							"        \"en\": \"Fraud\"\n" +
							"      },\n" +
							"      \"score\": 8\n" +
							"    },\n" +
							"    \"804\": {\n" +
							"      \"name\": \"Android.Malware.Backdoor\",\n" +
							"      \"desc\": {\n" +
							"        \"zh\": \"应用包含后门使用户系统被远程控制，执行系统命令\",\n" +
							"        \"en\": \"This app contains backdoor that let your device being controlled remotely\"\n" +
							"      },\n" +
							"      \"cat\": {\n" +
							"        \"zh\": \"远程控制\",\n" +
							"        \"en\": \"Remote\"\n" +
							"      },\n" +
							"      \"score\": 8\n" +
							"    },\n" +
							"    \"805\": {\n" +
							"      \"name\": \"Android.Malware.Spyware\",\n" +
							"      \"desc\": {\n" +
							"        \"zh\": \"应用可能在后台窃取用户私密信息\",\n" +
							"        \"en\": \"This app may steal user personal information\"\n" +
							"      },\n" +
							"      \"cat\": {\n" +
							"        \"zh\": \"隐私窃取\",\n" +
							"        \"en\": \"Privacy\"\n" +
							"      },\n" +
							"      \"score\": 8\n" +
							"    },\n" +
							"    \"600\": {\n" +
							"      \"name\": \"Android.PUA.General\",\n" +
							"      \"desc\": {\n" +
							"        \"zh\": \"应用可能包含收集用户信息, 扰人广告或引诱付费等行为\",\n" +
							"        \"en\": \"This app may contain various unwanted behaviors\"\n" +
							"      },\n" +
							"      \"cat\": {\n" +
							"        \"zh\": \"流氓行为\",\n" +
							"        \"en\": \"Rogue\"\n" +
							"      },\n" +
							"      \"score\": 6\n" +
							"    },\n" +
							"    \"601\": {\n" +
							"      \"name\": \"Android.PUA.Riskware\",\n" +
							"      \"desc\": {\n" +
							"        \"zh\": \"应用提供的功能可能会对用户造成非预期的影响\",\n" +
							"        \"en\": \"The features of the app may have potential risks\"\n" +
							"      },\n" +
							"      \"cat\": {\n" +
							"        \"zh\": \"流氓行为\",\n" +
							"        \"en\": \"Rogue\"\n" +
							"      },\n" +
							"      \"score\": 6\n" +
							"    },\n" +
							"    \"602\": {\n" +
							"      \"name\": \"Android.PUA.Tool\",\n" +
							"      \"desc\": {\n" +
							"        \"zh\": \"应用为root工具, 可能root系统并取得最高权限\",\n" +
							"        \"en\": \"This is app will root your system and get root permission\"\n" +
							"      },\n" +
							"      \"cat\": {\n" +
							"        \"zh\": \"系统破坏\",\n" +
							"        \"en\": \"System\"\n" +
							"      },\n" +
							"      \"score\": 6\n" +
							"    },\n" +
							"    \"603\": {\n" +
							"      \"name\": \"Android.PUA.Spyware\",\n" +
							"      \"desc\": {\n" +
							"        \"zh\": \"应用可能在后台收集用户信息\",\n" +
							"        \"en\": \"This app may collect user information\"\n" +
							"      },\n" +
							"      \"cat\": {\n" +
							"        \"zh\": \"隐私窃取\",\n" +
							"        \"en\": \"Privacy\"\n" +
							"      },\n" +
							"      \"score\": 6\n" +
							"    },\n" +
							"    \"604\": {\n" +
							"      \"name\": \"Android.PUA.Hacktool\",\n" +
							"      \"desc\": {\n" +
							"        \"zh\": \"应用为黑客工具, 黑客可能透过此应用发起攻击\",\n" +
							"        \"en\": \"This app is a hacktool that allows the hacker to attack your system\"\n" +
							"      },\n" +
							"      \"cat\": {\n" +
							"        \"zh\": \"系统破坏\",\n" +
							"        \"en\": \"System\"\n" +
							"      },\n" +
							"      \"score\": 6\n" +
							"    },\n" +
							"    \"605\": {\n" +
							"      \"name\": \"Android.PUA.Payware\",\n" +
							"      \"desc\": {\n" +
							"        \"zh\": \"应用可能未经受权的情况下向用户收费\",\n" +
							"        \"en\": \"This app may charge user without consent\"\n" +
							"      },\n" +
							"      \"cat\": {\n" +
							"        \"zh\": \"恶意扣费\",\n" +
							"        \"en\": \"Payment\"\n" +
							"      },\n" +
							"      \"score\": 6\n" +
							"    },\n" +
							"    \"606\": {\n" +
							"      \"name\": \"Android.PUA.Adware\",\n" +
							"      \"desc\": {\n" +
							"        \"zh\": \"该应用会在未经受权的情况下恶意推送大量广告而影响正常功能体验\",\n" +
							"        \"en\": \"This app shows irritating ad frequently\"\n" +
							"      },\n" +
							"      \"cat\": {\n" +
							"        \"zh\": \"资费消耗\",\n" +
							"        \"en\": \"Expense\"\n" +
							"      },\n" +
							"      \"score\": 6\n" +
							"    },\n" +
							"    \"-1\": {\n" +
							"      \"name\": \"Unknown\",\n" +
							"      \"desc\": {\n" +
							"        \"zh\": \"暂无描述\",\n" +
							"        \"en\": \"No description for this family\"\n" +
							"      },\n" +
							"      \"cat\": {\n" +
							"        \"zh\": \"暂无描述\",\n" +
							"        \"en\": \"Unknown\"\n" +
							"      },\n" +
							"      \"score\": 0\n" +
							"    }\n" +
							"  }\n" +
							"}";
				}
			}

			// A parse failure is only logged, leaving the map empty or partly filled, and the
			// lookups below then fall back to the "-1" entry or to Unknown.
			try {
				JSONObject jsonObject = new JSONObject(json);

				// Keys of the desc object are the vid values as strings, such as "0" or "800", and
				// the server's vid is matched against them.
				JSONObject obj = jsonObject.optJSONObject("desc");
				Iterator it = obj.keys();

				while (it.hasNext()) {
					String key = (String) it.next();
					// A JSONException from one malformed entry, such as a missing "cat" object,
					// ends the loop, so keys visited after it stay out of the map.
					if (obj.get(key) instanceof JSONObject) {
						JSONObject myObj = (JSONObject) obj.get(key);
						// An entry whose name is null or missing is skipped, so the "Unknown"
						// choice on the next line never applies.
						if (myObj.isNull("name")) {
							continue;
						}
						String family = myObj.isNull("name") ? "Unknown" : myObj.getString("name");
						f_2 desc = new f_2();
						desc.a = family;
						// A null or missing score becomes -1; the embedded table uses 0 for
						// benign, 6 for PUA and 8 for malware families.
						desc.f = myObj.isNull("score")?-1:myObj.getInt("score");
						JSONObject tmpObj = myObj.getJSONObject("desc");
						desc.b = tmpObj.getString("zh");
						desc.c = tmpObj.getString("en");
						tmpObj = myObj.getJSONObject("cat");
						desc.d = tmpObj.getString("zh");
						desc.e = tmpObj.getString("en");
						map.put(key, desc);
					}
				}
			} catch (JSONException e1) {
				Log.e("TL", "loadDescMap JSONException: " + e1.getMessage());
			}

			// The list is rebuilt here, so only results parsed from this response are returned.
			scanResults = new ArrayList<b_2>();

			// results to be written to the local result cache
			ArrayList<b_2> failList = new ArrayList<b_2>();
			JSONObject rsp = new JSONObject(response);

			// When cc is 1, the cache is cleared before any new results are written, so the
			// results of this call are stored in a freshly emptied cache.
			int cc = rsp.optInt("cc");
			if (cc == 1) {
				// need to clear cache
				((ScanResultStore) ScanCacheManager.getInstance(context).store).clearScanResultCache();
			}

			// Each element of pks describes one hash through md5, vid, up, dp, mi and paymentrisk.
			JSONArray array = rsp.optJSONArray("pks");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				String md5 = o.getString("md5");

				// Several tasks can share one hash, so a single server entry can produce one
				// result for each of those tasks.
				ArrayList<c> md5FileInfo = new ArrayList<c>();

				for (c info : tasks) {
					// the server answers with a shortened md5 built from three slices
					String short_md5 = info.c.substring(0, 3)
							+ info.c.substring(15, 17) + info.c.substring(29, 32);
					if (short_md5.equalsIgnoreCase(md5)) {
						md5FileInfo.add(info);
					}
				}

				// An exception while building one result is logged and only that result is lost;
				// the task can still get a benign result below, because it is then missing from
				// scanResults.
				for (c info : md5FileInfo) {
					try {
						String filePath = info.a;
						String hash = info.c;
						b_2 result = new b_2(filePath, hash);
						result.b = info.b;
						result.d = 0;
						// A null or absent "vid" is looked up as "-1". An unknown vid falls back to
						// the "-1" entry, or to an "Unknown" family when that entry is missing.
						f_2 desc = map.get(Integer.toString(o.isNull("vid")?-1:o.getInt("vid")));
						// For example, vid 900 with no "900" key takes the "-1" entry, which the
						// embedded table names "Unknown" with score 0.
						if (desc == null) {
							desc = map.get("-1");
						}
						if (desc == null) {
							desc = new f_2();
							desc.a = "Unknown";
							desc.f = -1;
						}

						// When the last fallback was used, only a and f were set, so the
						// description and category arrays hold whatever defaults f_2 gives the
						// other fields.
						result.e = desc.f;


						result.h = desc.a;
						result.f = new String[]{desc.b, desc.c};
						result.g = new String[]{desc.d, desc.e};


						ArrayList<String> riskList = new ArrayList<String>();

						if (!o.isNull("paymentrisk")) {
							JSONArray pa = o.optJSONArray("paymentrisk");
							if (pa != null) {
								for (int j = 0; j < pa.length(); j++) {
									String r = pa.get(j).toString();
									riskList.add(r);
								}
							}
						}

						// A missing or null up counts as 0, and otherwise true maps to 1 and false
						// to 0; dp below follows the same rule.
						result.i = o.isNull("up")?0:o.getBoolean("up")?1:0;
						result.j = o.isNull("dp")?0:o.getBoolean("dp")?1:0;

						// Only results whose entry has a null or missing mi are added for caching;
						// the others are returned but not stored.
						if (o.isNull("mi")) {
							failList.add(result);
						}

						scanResults.add(result);
					} catch (Exception e2) {
						ErrorLogger.log(e2, new StringBuilder().append("parseQueryResult exception for ").append(md5)
								.append(" "));
					}
				}
			}

			// tasks the server gave no result for are recorded as benign
			for (c info : tasks) {
				// A task counts as answered when some result's a field equals its c value,
				// ignoring case; the loop checks every result for each task.
				String hash = info.c;
				boolean issued = false;
				for (b_2 r : scanResults) {
					if (r.a.equalsIgnoreCase(hash)) {
						issued = true;
						break;
					}
				}

				if (!issued) {
					b_2 newResult = new b_2(info.a, info.c);
					newResult.b = info.b;
					newResult.d = 0;
					// Unlike server-built results, these get e = 1 rather than a score from the
					// description table.
					newResult.e = 1;
					newResult.h = "Android.Benign";
					newResult.f = BenignDefaults.desc;
					newResult.g = BenignDefaults.cat;
					scanResults.add(newResult);
					// Results filled in this way are always added to the cache list, whatever the
					// server returned.
					failList.add(newResult);
				}
			}

			// A failed cache write is logged as a warning and does not stop the results from being
			// returned.
			try {
				if (!failList.isEmpty()) {
					((ScanResultStore) ScanCacheManager.getInstance(context).store).putScanResults(failList);
				}
			} catch (Exception e1) {
				Log.w("TL", "batchUpdateRalvoRioResult exception:" + e1.getMessage());
			}
		}

		return scanResults;
	}

	/**
	 * Sends a plain request with the default GET method. It returns true only for status 200; any
	 * other status gives false, while connection errors are thrown as IOException.
	 */
	public boolean ping(String url) throws IOException {

		HttpURLConnection c = null;
		int responseCode = 0;
		java.net.URL e = new java.net.URL(url);
		try {
			c = (HttpURLConnection) FirebasePerfUrlConnection.instrument(e.openConnection());
			c.setConnectTimeout(connectTimeout);
			c.setReadTimeout(readTimeout);
			c.setRequestProperty("X-TL-APIKEY",ApiKeyHelper.getApiKey(context));

			responseCode = c.getResponseCode();

			return 200 == responseCode;

		} finally {

			// Runs whether the status was read or an exception was thrown, so the connection is
			// always released.
			if (c != null) {
				c.disconnect();
			}
		}
	}

	/**
	 * Uploads a file as multipart/form-data. Each entry of headerFields becomes a text part, and
	 * the file becomes a part named "file". The response status is read only to finish the request
	 * and is then ignored.
	 */
	public void uploadFile(HashMap<String, String> headerFields, String pkgName, File file, String baseUrl)
			throws IOException {
		String boundary = "----WebKitFormBoundaryT1HoybnYeFOGFlBR";
		// A null or blank package name falls back to the file's own name as the part's filename.
		if(pkgName == null || pkgName.trim().equals("")) pkgName = file.getName();
		StringBuilder sb = new StringBuilder();
		// Field values are written as they are, with no escaping, so a value that contains the
		// boundary line would split the part.
		for (String key : headerFields.keySet()) {
			sb.append("--");
			sb.append(boundary);
			sb.append("\r\n");
			sb.append("Content-Disposition: form-data; name=\"" + key + "\"");
			sb.append("\r\n");
			sb.append("\r\n");
			sb.append(headerFields.get(key));
			sb.append("\r\n");
		}
		sb.append("--");
		sb.append(boundary);
		sb.append("\r\n");
		sb.append("Content-Disposition: form-data; name=\"file\"; filename=\""
				+ pkgName + "\"");
		sb.append("\r\n");
		sb.append("Content-Type: application/json");
		sb.append("\r\n");
		sb.append("\r\n");
		System.out.println(sb.toString());

		byte[] header = sb.toString().getBytes("UTF-8");
		// The closing delimiter begins with CRLF to end the file bytes, then adds "--" after the
		// boundary to mark the last part.
		byte[] ending = ("\r\n" + "--" + boundary + "--" + "\r\n").getBytes("UTF-8");

		HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(baseUrl).openConnection());

		// Fixed-length streaming needs the exact byte count, header plus file plus ending; for
		// example, a 300-byte header, a 5000-byte file and a 46-byte ending must stream exactly
		// 5346 bytes, or the write fails.
		conn.setFixedLengthStreamingMode(header.length
				+ file.length() + ending.length);

		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type",
				"multipart/form-data; boundary=" + boundary);

		conn.setRequestProperty("Content-Length",
				String.valueOf(header.length + file.length() + ending.length));

		conn.setRequestProperty("X-TL-APIKEY", ApiKeyHelper.getApiKey(context));

		conn.setDoOutput(true);
		OutputStream out = conn.getOutputStream();

		InputStream in = new FileInputStream(file);

		// The order is header, then raw file bytes, then ending, and it must match the length
		// declared above.
		out.write(header);
		byte[] bytes = new byte[1024];
		int len = 0;
		// Copies in 1024-byte blocks until read returns -1, so the file is never held in memory
		// all at once.
		while ((len = in.read(bytes)) != -1) {
			out.write(bytes, 0, len);
		}
		out.write(ending);

		in.close();
		out.close();
		// The status is read but not checked, so a server error response does not raise an
		// exception here.
		conn.getResponseCode();
		return;
	}
}
