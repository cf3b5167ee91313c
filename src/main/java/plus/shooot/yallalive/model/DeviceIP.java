/*
 * Gson model holding the device_ip JSON string; with no setter, only deserialization fills it.
 */
package plus.shooot.yallalive.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceIP
{

	@SerializedName("device_ip")
	@Expose
	private String deviceIP;

	/**
	 * @return The device_IP
	 */
	public String getDeviceIP()
	{
		return deviceIP;
	}

}
