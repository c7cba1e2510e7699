/*
 * Serializable pair of profiles in one object: vip, weibo_verified, weibo_verified_type, gender
 * and age for one side, and the same five again with a his_ prefix for the other. The only
 * constructor takes all ten values, and each field also has its own getter and setter.
 */
package com.ixlevo.tingshuo.model.message;

import java.io.Serializable;

public class ChatJsonBean implements Serializable
{
	private String vip;

	private boolean weibo_verified;

	private String weibo_verified_type;

	private String gender;

	/**
	 * Age is held as a String here, not a number.
	 */
	private String age;

	/**
	 * The his_ fields mirror the five fields above one for one, with the same types.
	 */
	private String his_vip;

	private boolean his_weibo_verified;

	private String his_weibo_verified_type;

	private String his_gender;

	private String his_age;

	/**
	 * Assigns the ten arguments in the order given, own side first and then the his_ side. With no
	 * no-argument constructor, every instance needs all ten values at creation, and since eight of
	 * them are Strings, swapping two arguments still compiles but puts values in the wrong fields.
	 */
	public ChatJsonBean(String vip, boolean weibo_verified, String weibo_verified_type, String gender, String age,
			String his_vip, boolean his_weibo_verified, String his_weibo_verified_type, String his_gender,
			String his_age)
	{
		this.vip = vip;
		this.weibo_verified = weibo_verified;
		this.weibo_verified_type = weibo_verified_type;
		this.gender = gender;
		this.age = age;
		this.his_vip = his_vip;
		this.his_weibo_verified = his_weibo_verified;
		this.his_weibo_verified_type = his_weibo_verified_type;
		this.his_gender = his_gender;
		this.his_age = his_age;
	}

	public String getAge()
	{
		return age;
	}

	public String getGender()
	{
		return gender;
	}

	public String getHis_age()
	{
		return his_age;
	}

	public String getHis_gender()
	{
		return his_gender;
	}

	public String getHis_vip()
	{
		return his_vip;
	}

	public String getHis_weibo_verified_type()
	{
		return his_weibo_verified_type;
	}

	public String getVip()
	{
		return vip;
	}

	public String getWeibo_verified_type()
	{
		return weibo_verified_type;
	}

	/**
	 * The two boolean fields use the is prefix for their getters, isHis_weibo_verified and
	 * isWeibo_verified; both default to false only if false is passed in.
	 */
	public boolean isHis_weibo_verified()
	{
		return his_weibo_verified;
	}

	public boolean isWeibo_verified()
	{
		return weibo_verified;
	}

	public void setAge(String age)
	{
		this.age = age;
	}

	public void setGender(String gender)
	{
		this.gender = gender;
	}

	public void setHis_age(String his_age)
	{
		this.his_age = his_age;
	}

	public void setHis_gender(String his_gender)
	{
		this.his_gender = his_gender;
	}

	public void setHis_vip(String his_vip)
	{
		this.his_vip = his_vip;
	}

	public void setHis_weibo_verified(boolean his_weibo_verified)
	{
		this.his_weibo_verified = his_weibo_verified;
	}

	public void setHis_weibo_verified_type(String his_weibo_verified_type)
	{
		this.his_weibo_verified_type = his_weibo_verified_type;
	}

	public void setVip(String vip)
	{
		this.vip = vip;
	}

	public void setWeibo_verified(boolean weibo_verified)
	{
		this.weibo_verified = weibo_verified;
	}

	public void setWeibo_verified_type(String weibo_verified_type)
	{
		this.weibo_verified_type = weibo_verified_type;
	}

}
