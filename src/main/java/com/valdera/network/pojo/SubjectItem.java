/*
 * Holds one subject entry parsed from JSON by Gson and offered as a list entry through the
 * ListItem interface. Two flags travel as ints, and the boolean setters write them back as 1 or 0,
 * so the stored form keeps the same encoding the server sends.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.ads.ListItem;

public final class SubjectItem implements ListItem
{
	@SerializedName("code")
	@Expose
	private String code;
	
	@SerializedName("coming_msg")
	@Expose
	private String comingMsg;
	
	@SerializedName("created_at")
	@Expose
	private String createdAt;
	
	@SerializedName("eng_name")
	@Expose
	private String engName;
	
	@SerializedName("id")
	@Expose
	private String id;
	
	/**
	 * Only the value 1 reads as true; a missing key leaves 0, which reads as false.
	 */
	@SerializedName("is_active")
	@Expose
	private int isActive;
	
	@SerializedName("is_selected")
	@Expose
	private int isSelected;
	
	@SerializedName("name")
	@Expose
	private String name;
	
	@SerializedName("updated_at")
	@Expose
	private String updatedAt;
	
	public String getCode()
	{
		return code;
	}
	
	public String getComingMsg()
	{
		return comingMsg;
	}
	
	public String getCreatedAt()
	{
		return createdAt;
	}
	
	public String getEngName()
	{
		return engName;
	}
	
	public String getId()
	{
		return id;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getUpdatedAt()
	{
		return updatedAt;
	}
	
	public boolean isActive()
	{
		return isActive == 1;
	}
	
	public boolean isSelected()
	{
		return isSelected == 1;
	}
	
	/**
	 * Encodes true as 1 and false as 0, so isActive afterwards returns exactly the boolean passed
	 * in.
	 */
	public void setActive(boolean isActive)
	{
		this.isActive = isActive ? 1 : 0;
	}
	
	public void setCode(String code)
	{
		this.code = code;
	}
	
	public void setComingMsg(String comingMsg)
	{
		this.comingMsg = comingMsg;
	}
	
	public void setCreatedAt(String createdAt)
	{
		this.createdAt = createdAt;
	}
	
	public void setEngName(String engName)
	{
		this.engName = engName;
	}
	
	public void setId(String id)
	{
		this.id = id;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	/**
	 * Same encoding as setActive; the change is kept in the int field, which is what Gson would
	 * write out if this object were serialized.
	 */
	public void setSelected(boolean isSelected)
	{
		this.isSelected = isSelected ? 1 : 0;
	}
	
	public void setUpdatedAt(String updatedAt)
	{
		this.updatedAt = updatedAt;
	}

	/**
	 * Returns the constant 1 for every SubjectItem, whatever its fields hold.
	 */
	@Override
	public int getViewType()
	{
		return 1;
	}
}
