/*
 * Describes one file entry that belongs to a subject. It holds remote metadata (name, URL, type,
 * size, cover, duration, sort, description, tips, flags) and local state (download path and file
 * name, local lyric and music files, collection flag, page type). Every field is a String or int
 * behind a getter and setter pair with no validation, so values come back exactly as they were
 * set. The class extends Entity and is declared Serializable, and toString renders a brace-wrapped
 * key:value summary for logging.
 */
package com.valmeza.aiyaya.beans;

import java.io.Serializable;

public class SubjectDetailBean extends Entity implements Serializable {

	/**
	 * Times, sizes, sort order and type codes are stored as Strings, not numbers. A caller that
	 * compares or computes with them must parse them first, and an unset field reads null rather
	 * than 0.
	 */
	private String createtime;
	/**
	 * detailid and subjectid are ints, so an id that was never set reads 0, not null.
	 */
	private int detailid;
	private String filesize;
	private String sort;
	private String filecover;
	private String filetime;
	private String fileurl;
	private String filename;
	private String filetype;
	private String type;
	private int subjectid;
	private String filepath;//下载存放路径地址
	private String localLrc; // 本地歌词文件
	private String localMusic; // 本地音乐文件
	private String collectionFlag;//收藏标志
	private String filedescribe;//单品专辑简单介绍
	private String newflag;//最新标识
	private String isdefault;//是否默认单集
	private String filetips;//广告引导语

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	private String localPath;//下载存放路径文件名称

	/**
	 * Reads 0 until it is set, and toString leaves it out, as it does pageType.
	 */
	private int recordid;

	public int getRecordid() {
		return recordid;
	}

	public void setRecordid(int recordid) {
		this.recordid = recordid;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public int getDetailid() {
		return detailid;
	}

	public void setDetailid(int detailid) {
		this.detailid = detailid;
	}

	public String getFilesize() {
		return filesize;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getFilecover() {
		return filecover;
	}

	public void setFilecover(String filecover) {
		this.filecover = filecover;
	}

	public String getFiletime() {
		return filetime;
	}

	public void setFiletime(String filetime) {
		this.filetime = filetime;
	}

	public String getFileurl() {
		return fileurl;
	}

	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFiletype() {
		return filetype;
	}

	public void setFiletype(String filetype) {
		this.filetype = filetype;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getSubjectid() {
		return subjectid;
	}

	public void setSubjectid(int subjectid) {
		this.subjectid = subjectid;
	}


	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

    /**
     * Starts at 0 and changes only through setPageType.
     */
    private int pageType = 0;  // 标记列表放在哪个页面的
    public String getLocalLrc() {
        return localLrc;
    }

    public void setLocalLrc(String localLrc) {
        this.localLrc = localLrc;
    }

    public String getLocalMusic() {
        return localMusic;
    }

    public void setLocalMusic(String localMusic) {
        this.localMusic = localMusic;
    }

	/**
	 * The output looks like JSON but is not valid JSON. String values are wrapped in single quotes
	 * with no escaping, so a null field prints as 'null' and a quote inside a value is copied as
	 * is. For example, detailid 7 and filename "a.mp3" produce "detailid:7" and "filename:'a.mp3'"
	 * in the text. The fields recordid and pageType are not included.
	 */
	@Override
	public String toString() {
		return "{" +
				"createtime:'" + createtime + '\'' +
				", detailid:" + detailid +
				", filesize:'" + filesize + '\'' +
				", sort:'" + sort + '\'' +
				", filecover:'" + filecover + '\'' +
				", filetime:'" + filetime + '\'' +
				", fileurl:'" + fileurl + '\'' +
				", filename:'" + filename + '\'' +
				", filetype:'" + filetype + '\'' +
				", type:'" + type + '\'' +
				", subjectid:" + subjectid +
				", localPath:'" + localPath + '\'' +
				", filepath:'" + filepath + '\'' +
				", collectionFlag:'" + collectionFlag + '\'' +
				", filedescribe:'" + filedescribe + '\'' +
				", localLrc:'" + localLrc + '\'' +
				", localMusic:'" + localMusic + '\'' +
				", newflag:'" + newflag + '\'' +
				", isdefault:'" + isdefault + '\'' +
				", filetips:'" + filetips + '\'' +
				'}';
	}

	public String getCollectionFlag() {
		return collectionFlag;
	}

	public void setCollectionFlag(String collectionFlag) {
		this.collectionFlag = collectionFlag;
	}

	public String getFiledescribe() {
		return filedescribe;
	}

	public void setFiledescribe(String filedescribe) {
		this.filedescribe = filedescribe;
	}

	public String getNewflag() {
		return newflag;
	}

	public void setNewflag(String newflag) {
		this.newflag = newflag;
	}

	public String getIsdefault() {
		return isdefault;
	}

	public void setIsdefault(String isdefault) {
		this.isdefault = isdefault;
	}

	public String getFiletips() {
		return filetips;
	}

	public void setFiletips(String filetips) {
		this.filetips = filetips;
	}

	public int getPageType() {
		return pageType;
	}

	public void setPageType(int pageType) {
		this.pageType = pageType;
	}
}
