/*
 * Bundles the main data, grouped live channels and device IP into one value passed around
 * together; it only stores the three final references given to its constructor and hands them
 * back.
 */
package plus.shooot.yallalive.model;

import com.google.gson.annotations.Expose;

import java.util.List;

import plus.shooot.yallalive.model.liveChannels.GroupChannels;

public class CombinedData
{
	@Expose
	private final MainData mainData;

	@Expose
	private final List<GroupChannels> groupsOfLiveChannels;

	@Expose
	private final DeviceIP deviceIP;

	/**
	 * Nothing is checked or copied, so a null argument comes back as null from its getter.
	 */
	public CombinedData(MainData mainData, List<GroupChannels> groupsOfLiveChannels, DeviceIP deviceIP)
	{
		this.mainData = mainData;
		this.groupsOfLiveChannels = groupsOfLiveChannels;
		this.deviceIP = deviceIP;
	}

	public MainData getMainData()
	{
		return mainData;
	}

	public List<GroupChannels> getGroupsOfLiveChannels()
	{
		return groupsOfLiveChannels;
	}

	public DeviceIP getDeviceIP()
	{
		return deviceIP;
	}

}
