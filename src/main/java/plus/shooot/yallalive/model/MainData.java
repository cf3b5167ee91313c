package plus.shooot.yallalive.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import plus.shooot.yallalive.model.leagues.League;

public class MainData
{
	@Expose
	private String date;

	@Expose
	private APK apk;

	/**
	 * Starts empty, so getLeagues returns a list when the key is absent.
	 */
	@Expose
	private List<League> leagues = new ArrayList<>();

	/**
	 * @return The date
	 */
	public String getDate()
	{
		return date;
	}

	/**
	 * @param date The date
	 */
	public void setDate(String date)
	{
		this.date = date;
	}

	/**
	 * @return The leagues
	 */
	public List<League> getLeagues()
	{
		return leagues;
	}

	/**
	 * @param leagues The leagues
	 */
	public void setLeagues(List<League> leagues)
	{
		this.leagues = leagues;
	}

	/**
	 * @return The apk
	 */
	public APK getApk()
	{
		return apk;
	}

	/**
	 * @param apk The Apk
	 */
	public void setApk(APK apk)
	{
		this.apk = apk;
	}

}
