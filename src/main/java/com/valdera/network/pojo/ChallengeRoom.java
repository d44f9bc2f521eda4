/*
 * Holds one challenge room as exchanged in JSON through Gson, mapping each snake_case key named in
 * @SerializedName onto a private field that plain getters and setters expose. Counts and status
 * flags arrive as ints; each is_ flag becomes a boolean by comparing it with 1, and no setter
 * writes these flags, so within this class they take values only from deserialization or their
 * default of 0. isAdmin works differently from the rest: it reads the shared
 * BActivity.userProfile, so its answer depends on which profile is loaded when it is called, not
 * on this object alone.
 */
package com.valdera.network.pojo;

import com.valdera.comp.BActivity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these fields by reflection, and any key the payload omits leaves its field at the
 * Java default: null for String and Profile, 0 for int.
 */
public final class ChallengeRoom
{
	/**
	 * Parsed as a nested Profile object; admin_id and admin_name below are separate keys, and
	 * nothing here keeps them in step with this object.
	 */
	@SerializedName("admin")
	@Expose
	private Profile admin;
	
	@SerializedName("admin_id")
	@Expose
	private String adminId;
	
	@SerializedName("admin_name")
	@Expose
	private String adminName;
	
	@SerializedName("challenge_id")
	@Expose
	private String challengeId;
	
	/**
	 * Counts are plain ints read straight from the payload; none is recomputed or range-checked
	 * here, so a negative or stale number passes through unchanged.
	 */
	@SerializedName("challenger_count")
	@Expose
	private int challengerCount;
	
	@SerializedName("created_at")
	@Expose
	private String createdAt;
	
	@SerializedName("exam_id")
	@Expose
	private String examId;
	
	@SerializedName("id")
	@Expose
	private String id;
	
	@SerializedName("invite_count")
	@Expose
	private int inviteCount;
	
	/**
	 * Status flag stored as the raw int the server sends; only the value 1 reads as true through
	 * isActive, so 0, 2 or a missing key all read as false.
	 */
	@SerializedName("is_active")
	@Expose
	private int isActive;
	
	@SerializedName("is_examiner")
	@Expose
	private int isExaminer;
	
	@SerializedName("is_expired")
	@Expose
	private int isExpired;
	
	@SerializedName("is_invited")
	@Expose
	private int isInvited;
	
	@SerializedName("is_rejected")
	@Expose
	private int isRejected;
	
	@SerializedName("is_removed")
	@Expose
	private int isRemoved;
	
	@SerializedName("is_requested")
	@Expose
	private int isRequested;
	
	@SerializedName("join_count")
	@Expose
	private int joinCount;
	
	@SerializedName("key_id")
	@Expose
	private String keyId;
	
	@SerializedName("lang_id")
	@Expose
	private String langId;
	
	@SerializedName("member")
	@Expose
	private Profile member;
	
	@SerializedName("name")
	@Expose
	private String name;
	
	@SerializedName("parent_name")
	@Expose
	private String parentName;
	
	@SerializedName("recent_count")
	@Expose
	private int recentCount;
	
	@SerializedName("remained_minute")
	@Expose
	private int remainedMinute;
	
	@SerializedName("request_count")
	@Expose
	private int requestCount;
	
	@SerializedName("subject_id")
	@Expose
	private String subjectId;
	
	@SerializedName("subject_img_url")
	@Expose
	private String subjectImgUrl;
	
	@SerializedName("subject_name")
	@Expose
	private String subjectName;
	
	@SerializedName("subject_total_quiz")
	@Expose
	private int subjectTotalQuiz;
	
	@SerializedName("total_quiz")
	@Expose
	private int totalQuiz;
	
	@SerializedName("total_time")
	@Expose
	private int totalTime;
	
	@SerializedName("updated_at")
	@Expose
	private String updatedAt;
	
	@SerializedName("user_time")
	@Expose
	private String userTime;
	
	public Profile getAdmin()
	{
		return admin;
	}
	
	public String getAdminId()
	{
		return adminId;
	}
	
	public String getAdminName()
	{
		return adminName;
	}
	
	public String getChallengeId()
	{
		return challengeId;
	}
	
	public int getChallengerCount()
	{
		return challengerCount;
	}
	
	public String getCreatedAt()
	{
		return createdAt;
	}
	
	public String getExamId()
	{
		return examId;
	}
	
	public String getId()
	{
		return id;
	}
	
	public int getInviteCount()
	{
		return inviteCount;
	}
	
	public int getJoinCount()
	{
		return joinCount;
	}
	
	public String getKeyId()
	{
		return keyId;
	}
	
	public String getLangId()
	{
		return langId;
	}
	
	public Profile getMember()
	{
		return member;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getParentName()
	{
		return parentName;
	}
	
	public int getRecentCount()
	{
		return recentCount;
	}
	
	public int getRemainedMinute()
	{
		return remainedMinute;
	}
	
	public int getRequestCount()
	{
		return requestCount;
	}
	
	public String getSubjectId()
	{
		return subjectId;
	}
	
	public String getSubjectImgUrl()
	{
		return subjectImgUrl;
	}
	
	public String getSubjectName()
	{
		return subjectName;
	}
	
	public int getSubjectTotalQuiz()
	{
		return subjectTotalQuiz;
	}
	
	public int getTotalQuiz()
	{
		return totalQuiz;
	}
	
	public int getTotalTime()
	{
		return totalTime;
	}
	
	public String getUpdatedAt()
	{
		return updatedAt;
	}
	
	public String getUserTime()
	{
		return userTime;
	}
	
	public boolean isActive()
	{
		return isActive == 1;
	}
	
	/**
	 * Compares adminId, as the receiver of equals, with the id of the static
	 * BActivity.userProfile, so adminId and that profile must both be non-null before this is
	 * called; for example adminId "7" against a profile id of "7" gives true, and the same room
	 * can answer differently after the loaded profile changes.
	 */
	public boolean isAdmin()
	{
		return adminId.equals(BActivity.userProfile.getId());
	}
	
	/**
	 * Same pattern as isActive: an exact match on 1 only, as for each is_ flag getter below.
	 */
	public boolean isExaminer()
	{
		return isExaminer == 1;
	}
	
	public boolean isExpired()
	{
		return isExpired == 1;
	}
	
	public boolean isInvited()
	{
		return isInvited == 1;
	}
	
	public boolean isRejected()
	{
		return isRejected == 1;
	}
	
	public boolean isRemoved()
	{
		return isRemoved == 1;
	}
	
	public boolean isRequested()
	{
		return isRequested == 1;
	}
	
	/**
	 * Setters assign without checks or copies; none exists for the is_ flags, whose getters return
	 * booleans rather than the stored ints.
	 */
	public void setAdmin(Profile admin)
	{
		this.admin = admin;
	}
	
	public void setAdminId(String adminId)
	{
		this.adminId = adminId;
	}
	
	public void setAdminName(String adminName)
	{
		this.adminName = adminName;
	}
	
	public void setChallengeId(String challengeId)
	{
		this.challengeId = challengeId;
	}
	
	public void setChallengerCount(int challengerCount)
	{
		this.challengerCount = challengerCount;
	}
	
	public void setCreatedAt(String createdAt)
	{
		this.createdAt = createdAt;
	}
	
	public void setExamId(String examId)
	{
		this.examId = examId;
	}
	
	public void setId(String id)
	{
		this.id = id;
	}
	
	public void setInviteCount(int inviteCount)
	{
		this.inviteCount = inviteCount;
	}
	
	public void setJoinCount(int joinCount)
	{
		this.joinCount = joinCount;
	}
	
	public void setKeyId(String keyId)
	{
		this.keyId = keyId;
	}
	
	public void setLangId(String langId)
	{
		this.langId = langId;
	}
	
	public void setMember(Profile member)
	{
		this.member = member;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public void setParentName(String parentName)
	{
		this.parentName = parentName;
	}
	
	public void setRecentCount(int recentCount)
	{
		this.recentCount = recentCount;
	}
	
	public void setRemainedMinute(int remainedMinute)
	{
		this.remainedMinute = remainedMinute;
	}
	
	public void setRequestCount(int requestCount)
	{
		this.requestCount = requestCount;
	}
	
	public void setSubjectId(String subjectId)
	{
		this.subjectId = subjectId;
	}
	
	public void setSubjectImgUrl(String subjectImgUrl)
	{
		this.subjectImgUrl = subjectImgUrl;
	}
	
	public void setSubjectName(String subjectName)
	{
		this.subjectName = subjectName;
	}
	
	public void setSubjectTotalQuiz(int subjectTotalQuiz)
	{
		this.subjectTotalQuiz = subjectTotalQuiz;
	}
	
	public void setTotalQuiz(int totalQuiz)
	{
		this.totalQuiz = totalQuiz;
	}
	
	public void setTotalTime(int totalTime)
	{
		this.totalTime = totalTime;
	}
	
	public void setUpdatedAt(String updatedAt)
	{
		this.updatedAt = updatedAt;
	}
	
	public void setUserTime(String userTime)
	{
		this.userTime = userTime;
	}
}
