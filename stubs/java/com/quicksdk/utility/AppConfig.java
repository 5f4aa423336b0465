/*
 * One shared instance; unset names give null; other fields start false, 0 and null.
 */
package com.quicksdk.utility;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host's configuration: the values that the host sets. */
public class AppConfig {
	private static final AppConfig instance = new AppConfig();

	private final Map<String, String> configValues = new HashMap<String, String>();
	private boolean landScape;
	private int channelType;
	private String productCode;

	public static AppConfig getInstance() {
		return instance;
	}

	public String getConfigValue(String name) {
		return configValues.get(name);
	}

	public void setConfigValue(String name, String value) {
		configValues.put(name, value);
	}

	public boolean isLandScape() {
		return landScape;
	}

	public void setLandScape(boolean landScape) {
		this.landScape = landScape;
	}

	public int getChannelType() {
		return channelType;
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
}
