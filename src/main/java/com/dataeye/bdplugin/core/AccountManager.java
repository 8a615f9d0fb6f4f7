/*
 * Keeps the device uid, its activation state and the current account in static fields and persists
 * them in preferences and files. init must run first: it builds the storage paths, then looks for
 * the "uid|state" record in global preferences, app preferences and files, and creates one if none
 * is found. It then loads or creates the current account and sends an account-create event while
 * that account is unregistered. It also reports the first activation and app version changes
 * through SdkCore and EventReporter. The getters, setActivationState and setRegistTime all read
 * the state that init sets.
 */
package com.dataeye.bdplugin.core;

import android.content.Context;
import android.text.TextUtils;

import com.dataeye.bdplugin.EventReporter;
import com.dataeye.bdplugin.model.AccountData;
import com.dataeye.bdplugin.model.TrackingEvent;
import com.dataeye.bdplugin.serial.BinaryReader;
import com.dataeye.bdplugin.serial.ByteCodec;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public final class AccountManager {
	/**
	 * The constant deidDir.
	 */
	public static String deidDir = "";
	/**
	 * The constant sysServiceDir.
	 */
	public static String sysServiceDir = "";
	/**
	 * The constant uidDir.
	 */
	public static String uidDir = "";
	/**
	 * The constant uidDirExternal.
	 */
	public static String uidDirExternal = "";
	/**
	 * The constant accountDir.
	 */
	public static String accountDir = "";
	/**
	 * The constant accountUidDir.
	 */
	public static String accountUidDir = "";
	/**
	 * The constant accountUidDirExternal.
	 */
	public static String accountUidDirExternal = "";

	/**
	 * The constant uidKey.
	 */
	public static String uidKey = "uid";
	/**
	 * File name under deidDir that holds the random device id made by getOrCreateOid.
	 */
	public static String oidKey = "oid";
	/**
	 * The constant uid.
	 */
	public static String uid = "";
	/**
	 * Second field of the stored uid record; zero means not activated, which is what isActivated
	 * tests.
	 */
	public static int activationState = 0;

	/**
	 * The constant accountCount.
	 */
	public static int accountCount = 0;

	/**
	 * Null until init runs, so getAccountId falls back to uid and isTemporary returns false.
	 */
	private static AccountData currentAccount = null;

	/**
	 * Whenever init reaches the account step with this field non-null, it replaces it with a new
	 * thread and starts that thread.
	 */
	public static AccountThread accountThread = new AccountThread();

	/**
	 * The only place that fills the path fields, uid and currentAccount, so it must precede
	 * getAccountId, setRegistTime and the account persistence methods.
	 */
	public static void init(Context context) {
		String packageName = context.getApplicationContext().getPackageName();
		// With external storage, sysServiceDir, accountDir and deidDir sit under the external dir
		// and are keyed by package name; without it they sit under the internal dir.
		if (SystemUtil.hasExternalStorage()) {
			sysServiceDir = SystemUtil.getExternalDir() + File.separator + ".SystemService" + File.separator + packageName + File.separator;
			accountDir = SystemUtil.getExternalDir() + File.separator + packageName + File.separator + ".account" + File.separator;
			deidDir = SystemUtil.getExternalDir() + File.separator + ".SystemService" + File.separator + "DEID" + File.separator + packageName + File.separator;
		} else {
			sysServiceDir = SystemUtil.getInternalDir(context) + File.separator + ".SystemService" + File.separator + packageName + File.separator;
			accountDir = SystemUtil.getInternalDir(context) + File.separator + packageName + File.separator + ".account" + File.separator;
			deidDir = SystemUtil.getInternalDir(context) + File.separator + ".SystemService" + File.separator + "DEID" + File.separator + packageName + File.separator;
		}
		SystemUtil.makeDirs(deidDir);
		// uidDir and accountUidDir always use the external dir, whatever hasExternalStorage
		// returns, and are keyed by SdkConfig.appId.
		uidDir = SystemUtil.getExternalDir() + File.separator + ".SystemService" + File.separator + SdkConfig.appId + File.separator;
		accountUidDir = SystemUtil.getExternalDir() + File.separator + ".SystemService" + File.separator + SdkConfig.appId + File.separator + ".account" + File.separator;

		SystemUtil.makeDirs(uidDir);
		SystemUtil.makeDirs(accountUidDir);

		// These two paths point into the internal dir; saveUid, saveAccount and
		// loadAccountFromFile use them when no external storage exists.
		uidDirExternal = SystemUtil.getInternalDir(context) + File.separator + ".SystemService" + File.separator + SdkConfig.appId + File.separator;
		accountUidDirExternal = SystemUtil.getInternalDir(context) + File.separator + ".SystemService" + File.separator + SdkConfig.appId + File.separator + ".account" + File.separator;

		SystemUtil.makeDirs(uidDirExternal);
		SystemUtil.makeDirs(accountUidDirExternal);
		String[] data = null;
		int isFirstActive = 0;
		// isFirstActive becomes 1 when neither the global nor the app preference holds a record,
		// or when the record's state field is "0"; e.g. "abc|0" gives 1 and "abc|1" gives 0.
		String storageData = PrefsStore.getGlobalString("DC_UID_ActTime", null);
		// The second test assigns storageData, so it holds the app-scoped record whenever the
		// global one is empty.
		if (!TextUtils.isEmpty(storageData) || !TextUtils.isEmpty(storageData = PrefsStore.getString(SdkConfig.appId + "_DC_UID_ActTime", null))) {
			data = storageData.split("\\|");
			if ((data != null) && (data.length >= 2)) {
				String tmpdata = data[1];
				if ((tmpdata != null) && (tmpdata.equals("0"))) {
					isFirstActive = 1;
				}
			}

		} else {
			isFirstActive = 1;
		}
		// Lookup order for the uid record: global preferences, app preferences, the sysServiceDir
		// file, then the uidDir or uidDirExternal file; a new record is made only when all of them
		// are empty.
		storageData = PrefsStore.getGlobalString("DC_UID_ActTime", null);
		if (!TextUtils.isEmpty(storageData)) {
			saveUid(storageData);
			data = storageData.split("\\|");
		} else {
			storageData = PrefsStore.getString(SdkConfig.appId + "_DC_UID_ActTime", null);
			if (TextUtils.isEmpty(storageData)) {
				storageData = SystemUtil.readFile(sysServiceDir + uidKey);
				if (TextUtils.isEmpty(storageData)) {
					if (SystemUtil.hasExternalStorage()) {
						storageData = SystemUtil.readFile(uidDir + uidKey);
					} else {
						storageData = SystemUtil.readFile(uidDirExternal + uidKey);
					}

				}
				if (TextUtils.isEmpty(storageData)) {
					String uid = "";
					Context ctx = SdkCore.getContext();
					String mac = SystemUtil.getMac(ctx);
					String imei = "";
					imei = SystemUtil.getImei(ctx);
					if (TextUtils.isEmpty(imei)) {
						imei = SystemUtil.getImei(ctx);
					}
					// A MAC other than all zeros, or an IMEI other than the listed zero forms,
					// makes the uid the MD5 of mac followed by imei; otherwise the persisted
					// random oid is used.
					if ((!TextUtils.isEmpty(mac) && !"00:00:00:00:00:00".equals(mac)) || ((!TextUtils.isEmpty(imei)) && (!"0000000000000".equals(imei) && !"000000000000000".equals(imei) && (!"0".equals(imei))))) {
						StringBuilder sb = new StringBuilder();
						sb.append(mac).append(imei);
						uid = SystemUtil.md5(sb.toString());
					} else {
						uid = AccountManager.getOrCreateOid();
					}
					// New records start with state 0, so the device counts as not activated until
					// setActivationState changes it.
					storageData = uid + "|0";
					saveUid(storageData);
				}
				// Any record read from a file or newly made is copied into app preferences, so the
				// next init finds it at the second step.
				PrefsStore.putString(SdkConfig.appId + "_DC_UID_ActTime", storageData);
			} else {
				saveUid(storageData);
			}
			data = storageData.split("\\|");

		}
		// The record must have at least two fields, and its second field must be numeric, or
		// Integer.valueOf throws.
		uid = data[0];
		activationState = Integer.valueOf(data[1]);

		// In mode 1 the account id is the device uid, and a new account made here is non-temporary
		// with accountCount 1.
		if (SdkCore.accountMode == 1) {
			if (currentAccount == null) {
				currentAccount = loadAccount(uid);
				if (currentAccount == null) {
					currentAccount = new AccountData();
					currentAccount.accountId = uid;
					currentAccount.temporary = false;
					AccountManager.accountCount = 1;
				}
			}
			// isCurrentRegistered stays false while registTime is 0, so the create event is sent
			// and flushed on each init until setRegistTime stores a nonzero time.
			if (!AccountManager.isCurrentRegistered()) {
				Logger.info("New Account Registed : accountId= " + currentAccount.accountId + ", regist time:"
						+ currentAccount.registTime);
				sendAccountCreateEvent(currentAccount);
				SdkCore.flush(false);
			}
			if (accountThread != null) {
				accountThread = new AccountThread();
				accountThread.start();
			}
		} else {
			if (!TextUtils.isEmpty("_DESelf_DEFAULT_ACCOUNTID")
					&& "_DESelf_DEFAULT_ACCOUNTID".equals("_DESelf_DEFAULT_ACCOUNTID")) {
				currentAccount = new AccountData();
				currentAccount.accountId = "_DESelf_DEFAULT_ACCOUNTID";
				currentAccount.temporary = false;
				if (!TextUtils.isEmpty("")) {
					currentAccount.extraInfo = "";
				}
				AccountManager.accountCount = 1;
			} else {
				currentAccount = loadAccount("_DESelf_DEFAULT_ACCOUNTID");
				if (currentAccount == null) {
					currentAccount = new AccountData();
					currentAccount.accountId = "_DESelf_DEFAULT_ACCOUNTID";
					if (!TextUtils.isEmpty("")) {
						currentAccount.extraInfo = "";
					}
					currentAccount.temporary = true;
				} else if (!TextUtils.isEmpty("")) {
					currentAccount.extraInfo = "";
				}
				saveAccount(currentAccount);
				String p = PrefsStore.getString(SdkConfig.appId + "_DC_ACCOUNT_LIST", "");
				if (TextUtils.isEmpty(p) || p.indexOf("_DESelf_DEFAULT_ACCOUNTID") < 0) {
					p = p + "_DESelf_DEFAULT_ACCOUNTID" + ",";
					PrefsStore.putString(SdkConfig.appId + "_DC_ACCOUNT_LIST", p);
				}
				accountCount = p.split(",").length;
				if (!AccountManager.isCurrentRegistered()) {
					Logger.info("New Account Registed : accountId= " + currentAccount.accountId + ", regist time:"
							+ currentAccount.registTime);
					sendAccountCreateEvent(currentAccount);
					SdkCore.flush(false);
				}
				if (accountThread != null) {
					accountThread = new AccountThread();
					accountThread.start();
				}
			}
		}

		// Requests flush(true) while activationState is still 0.
		if (!isActivated()) {
			SdkCore.flush(true);
		}

		// The first activation sends a before-login event with device identifiers only in
		// accountMode 2 with a non-temporary account; in every other case it only logs a warning.
		if (isFirstActive != 0) {
			int trackingActTime = SystemUtil.currentTimeSeconds();
			HashMap<String, String> para = new HashMap<String, String>();
			para.put("actTime", String.valueOf(trackingActTime));
			// The uid sent here is a new hash from generateUid, not the stored uid field.
			para.put("uid", generateUid(context));
			String mac = SystemUtil.getMac(context);
			String imei1 = "";
			String imei2 = "";
			String adrId = "";
			List<String> imeiList = PhoneInfo.getImeiList(context);
			if (imeiList.size() > 0) {
				imei1 = imei1 + imeiList.get(0);
			}
			// imei2 is filled only when the list has exactly two entries.
			if (imeiList.size() == 2) {
				imei2 = imei2 + imeiList.get(1);
			}
			adrId = SystemUtil.getAndroidId(context);
			para.put("mac", mac);
			if (!TextUtils.isEmpty(imei1)) {
				para.put("imei1", imei1);
			}
			if (!TextUtils.isEmpty(imei2)) {
				para.put("imei2", imei2);
			}
			para.put("adrId", adrId);
			if (currentAccount == null) {
				Logger.warn("Invoke DCEvent.onEventBeforeLogin() fail , DataEye SDK need init first!");
			} else if ((SdkCore.accountMode == 2) && (currentAccount != null) && (!currentAccount.temporary)) {
				TrackingEvent evt = new TrackingEvent();
				evt.eventId = "_DESelf_BeforeLogin_Event";
				para.put("_DESelf_BeforeLogin_Event", "_DESelf_Device_Active");
				evt.duration = 0L;
				evt.params = para;
				evt.startTime = SystemUtil.currentTimeSeconds();
				evt.endTime = SystemUtil.currentTimeSeconds();
				SdkCore.addEvent(evt);

				SdkCore.saveEvents();

				if ((!TextUtils.isEmpty("_DESelf_Device_Active"))
						&& (!"_DESelf_Device_Active".startsWith("_DESelf_")) && (SdkCore.apiTrackingEnabled)) {
					ApiTracker.record("DCEvent_onEventBeforeLogin");
				}

			} else {
				Logger.warn("Invoke DCEvent.OnEventBeforeLogin ignored,  must invoke it  before invoke DCAccount.login");

			}

			Logger.info("New Device Actived for tracking: uid=" + AccountManager.getUid()
					+ "; trackingActTime= " + trackingActTime);

			SdkCore.flush(false);
		}
		// On the first run the current version code and name are only cached; later runs compare
		// against the cache.
		String cachedVc = PrefsStore.getString("DC_APP_VERSIONCODE", "");
		String cachedVn = PrefsStore.getString("DC_APP_VERSIONNAME", "");

		String newVc = SystemUtil.getVersionCode(context);
		String newVn = SystemUtil.getVersionName(context);

		if (TextUtils.isEmpty(cachedVc)) {
			PrefsStore.putString("DC_APP_VERSIONCODE", newVc);
			PrefsStore.putString("DC_APP_VERSIONNAME", newVn);
		} else if (TextUtils.isEmpty(cachedVc) || TextUtils.isEmpty(cachedVn)) {
			PrefsStore.putString("DC_APP_VERSIONCODE", newVc);
			PrefsStore.putString("DC_APP_VERSIONNAME", newVn);

		} else if (!newVc.equals(cachedVc)) {
			HashMap<String, String> para = new HashMap<String, String>();
			para.put("updateTime", "" + SystemUtil.currentTimeSeconds());
			para.put("uid", uid);
			String mac = SystemUtil.getMac(context);
			String imei1 = "";
			String imei2 = "";
			String adrId = "";
			List<String> imeiList = PhoneInfo.getImeiList(context);
			if (imeiList.size() > 0) {
				imei1 = imei1 + imeiList.get(0);
			}
			if (imeiList.size() == 2) {
				imei2 = imei2 + imeiList.get(1);
			}
			adrId = SystemUtil.getAndroidId(context);
			para.put("mac", mac);
			if (!TextUtils.isEmpty(imei1)) {
				para.put("imei1", imei1);
			}
			if (!TextUtils.isEmpty(imei2)) {
				para.put("imei2", imei2);
			}
			para.put("adrId", adrId);
			para.put("oldVersionCode", cachedVc);
			para.put("oldVersionName", cachedVn);

			para.put("newVersionCode", newVc);
			para.put("newVersionName", newVn);
			EventReporter.report("_DESelf_App_Update", para);
			PrefsStore.putString("DC_APP_VERSIONCODE", newVc);
			PrefsStore.putString("DC_APP_VERSIONNAME", newVn);
			SdkCore.flush(false);
		}
	}

	/**
	 * Returns the device uid until init has set currentAccount.
	 */
	public static String getAccountId() {
		if (currentAccount != null)
			return currentAccount.accountId;
		else
			return uid;
	}

	/**
	 * Looks the account up by the MD5 of its id in global preferences, then in app preferences. It
	 * reads the files only when both are empty and returns null when nothing is stored.
	 */
	private static AccountData loadAccount(String accountId) {
		String key = SystemUtil.md5(accountId);
		String storageData = "";
		storageData = PrefsStore.getGlobalString("DC_ACCOUNT_" + key, "");
		if (TextUtils.isEmpty(storageData)) {
			storageData = PrefsStore.getString(SdkConfig.appId + "_DC_ACCOUNT_" + key, "");
		}

		AccountData a = null;
		if (!TextUtils.isEmpty(storageData)) {
			// A value that fails to decode or read leaves a constructed AccountData holding
			// whatever readFrom set before the exception.
			try {
				byte[] bs = ByteCodec.decode(storageData);
				a = new AccountData();
				BinaryReader br = new BinaryReader(bs);
				a.readFrom(br);
			} catch (Throwable ex) {
			}
		} else {
			a = loadAccountFromFile(accountId);
		}
		return a;
	}

	/**
	 * Writes to global preferences only when an entry already exists there, otherwise to app
	 * preferences. It also writes the same text to a file named by the MD5 of the id under
	 * accountUidDir or accountUidDirExternal.
	 */
	private static void saveAccount(AccountData a) {
		String key = SystemUtil.md5(a.accountId);
		String storageData = PrefsStore.getGlobalString("DC_ACCOUNT_" + key, "");
		byte[] bs = a.toByteArray();
		String value = ByteCodec.encode(bs);
		if (!TextUtils.isEmpty(storageData)) {
			PrefsStore.putGlobalString("DC_ACCOUNT_" + key, value);
		} else {
			PrefsStore.putString(SdkConfig.appId + "_DC_ACCOUNT_" + key, value);
		}

		if (SystemUtil.hasExternalStorage()) {
			FileStore.write(accountUidDir + key, value);
		} else {
			FileStore.write(accountUidDirExternal + key, value);
		}
	}

	/**
	 * Tries accountDir first, then the appId-keyed account dir that saveAccount writes to; returns
	 * null when both are empty.
	 */
	private static AccountData loadAccountFromFile(String accountId) {
		String storageData = "";
		storageData = SystemUtil.readFile(accountDir + SystemUtil.md5(accountId));

		if (TextUtils.isEmpty(storageData)) {
			if (SystemUtil.hasExternalStorage()) {
				storageData = SystemUtil.readFile(accountUidDir + SystemUtil.md5(accountId));
			} else {
				storageData = SystemUtil.readFile(accountUidDirExternal + SystemUtil.md5(accountId));
			}
		}
		AccountData a = null;
		if (!TextUtils.isEmpty(storageData)) {
			try {
				byte[] bs = ByteCodec.decode(storageData);
				a = new AccountData();
				BinaryReader br = new BinaryReader(bs);
				a.readFrom(br);
			} catch (Throwable ex) {
			}
		}
		return a;

	}

	/**
	 * Generate uid string.
	 * 
	 * @param context
	 *            the context
	 * @return the string
	 */
	public static String generateUid(Context context) {
		if (context == null) {
			return null;
		}

		String mac = SystemUtil.getMac(context);
		String imei1 = "";
		String imei2 = "";
		String adrId = "";
		// Each missing identifier is replaced by the current millis followed by a random number
		// from 0 to 999, so the result changes between calls when any identifier is missing.
		boolean noMac = TextUtils.isEmpty(mac) || "00:00:00:00:00:00".equals(mac);
		List<String> imeiList = PhoneInfo.getImeiList(context);
		if (imeiList.size() > 0) {
			imei1 = imeiList.get(0);
		}
		if (imeiList.size() == 2) {
			imei2 = imeiList.get(1);
		}

		adrId = SystemUtil.getAndroidId(context);

		// The feed joins its parts with dashes; e.g. mac "m", imei1 "i", no imei2 and adrId "a"
		// give "m-i-a".
		StringBuilder feed = new StringBuilder();
		if (noMac) {
			feed.append(System.currentTimeMillis() + String.valueOf(new Random().nextInt(1000)));
		} else {
			feed.append(mac).append("-");
		}

		if (!isEmptyId(imei1)) {
			feed.append(imei1).append("-");
		}

		if (!isEmptyId(imei2)) {
			feed.append(imei2).append("-");
		}

		if (isEmptyId(imei1) && isEmptyId(imei2)) {
			feed.append(System.currentTimeMillis() + String.valueOf(new Random().nextInt(1000))).append("-");
		}

		if (TextUtils.isEmpty(adrId)) {
			feed.append(System.currentTimeMillis() + String.valueOf(new Random().nextInt(1000)));
		} else {
			feed.append(adrId);
		}

		String md5 = SystemUtil.md5(feed.toString());
		Logger.debug("generateUIDForGAV2 uid feed=" + feed + ", md5=" + md5);
		return md5;
	}

	/**
	 * Returns the oid stored under deidDir. If none is stored, it writes the MD5 of the current
	 * millis plus a random number from 0 to 999, so later calls return that value while the file
	 * exists.
	 */
	public static String getOrCreateOid() {
		String oid = "";
		oid = SystemUtil.readFile(deidDir + oidKey);
		if (TextUtils.isEmpty(oid)) {
			String uuid = String.valueOf(new Random().nextInt(1000));
			oid = SystemUtil.md5(System.currentTimeMillis() + uuid);
			SystemUtil.writeFile(deidDir + oidKey, oid);
		}
		return oid;
	}

	// 设备状态
	public static void setActivationState(int l) {
		// Updates the app-scoped prefs, the uid file, and the global prefs entry when it exists.
		String data = AccountManager.uid + "|" + l;
		PrefsStore.putString(SdkConfig.appId + "_DC_UID_ActTime", data);
		if (!TextUtils.isEmpty(PrefsStore.getGlobalString("DC_UID_ActTime", null))) {
			PrefsStore.putGlobalString("DC_UID_ActTime", data);
		}
		saveUid(data);
		activationState = l;
	}

	public static boolean isActivated() {
		return activationState != 0;
	}

	/**
	 * Registered means a nonzero registTime on any id except the default account id.
	 */
	public static boolean isRegisteredAccount(AccountData a) {
		if ((a.registTime != 0) && (!a.accountId.equals("_DESelf_DEFAULT_ACCOUNTID"))) {
			return true;
		} else {
			return false;
		}
	}

	public static String getUid() {
		return uid;
	}

	/**
	 * Requires init to have set currentAccount; the new time is persisted at once through
	 * saveAccount.
	 */
	public static void setRegistTime(int time) {
		currentAccount.registTime = time;
		saveAccount(currentAccount);
	}

	private static void sendAccountCreateEvent(AccountData a) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("_DES_AccountId", a.accountId);
		param.put("createTime", "" + SystemUtil.currentTimeSeconds());
		param.put("type", "" + a.type);
		// Age is sent only when it is zero or more; the other fields are always sent.
		param.put("gender", "" + a.gender);if(a.age>=0)param.put("age", "" + a.age);

		EventReporter.report("_DESelf_Account_Create", param);

	}

	/**
	 * Writes only the file copy of the record; callers update the preferences themselves.
	 */
	private static void saveUid(String data) {
		if (SystemUtil.hasExternalStorage()) {
			SystemUtil.writeFile(uidDir + uidKey, data);
		} else {
			SystemUtil.writeFile(uidDirExternal + uidKey, data);
		}
	}

	public static boolean isTemporary() {
		if (currentAccount != null) {
			return currentAccount.temporary;
		} else {
			return false;
		}
	}

	/**
	 * Treats empty, fifteen zeros and "0" as no IMEI.
	 */
	private static boolean isEmptyId(String id) {
		return TextUtils.isEmpty(id) || "000000000000000".equals(id) || "0".equals(id);
	}

	public static AccountData getCurrentAccount() {
		return currentAccount;
	}

	/**
	 * Applies the isRegisteredAccount rule to currentAccount, which must be non-null.
	 */
	private static boolean isCurrentRegistered() {
		if ((currentAccount.registTime != 0) && (!currentAccount.accountId.equals("_DESelf_DEFAULT_ACCOUNTID"))) {
			return true;
		} else {
			return false;
		}
	}
}
