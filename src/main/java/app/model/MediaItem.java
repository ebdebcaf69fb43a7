/*
 * Holds one media entry's text, number and image values as a mutable bean whose members only store
 * and return fields. Each getter reads the field that its matching setter writes, and nothing
 * checks, converts or links one field to another. So counts, sizes, times and URLs keep exactly
 * what the caller set. Fields never set keep Java defaults: null for strings and bitmaps and 0 for
 * numbers, except revision, which starts at 1. Only the default constructor exists, so callers
 * fill an item through setters in any order.
 */
package app.model;

import android.graphics.Bitmap;

public class MediaItem {

    private String name;
    private String jsonData;
    private String token;
    private String userId;
    private int pageIndex;
    private String key;
    private String origin;
    private String groupId;
    private String mediaType;
    private String sourceUrl;
    private String category;
    private int batchSize;
    private String tag;
    private String zone;
    private String note;
    private String label;
    private String jobId;
    private String caption;
    private String detail;
    private String statusText;
    private String kind;
    private int sequence;
    /**
     * Held as a long, like modifiedTime. The class sets no unit for either and never compares the
     * two, so an added time later than the modified time is stored without complaint.
     */
    private long addedTime;
    private long modifiedTime;
    private String folder;
    private String extra;
    private String track;
    private String albumTitle;
    private String streamUrl;
    private int totalCount;
    private String hash;
    private int localIndex;
    private String imageLink;
    private String notes;
    private String mediaUrl;
    private String displayName;
    private String playerUrl;
    private String artworkUrl;
    private String creator;
    private int offset;
    private String linkUrl;
    private String msg;
    private String summary;
    private int size;
    private String mime;
    private String previewUrl;
    private String position;
    private String editor;
    private int duration;
    private String lyricsUrl;
    private int bitrate;
    private String vendor;
    private String variant;
    private String device;
    private String region;
    private int length;
    private int count;
    private String subtitle;
    private String sortKey;
    private String coverUrl;
    private String genre;
    private String shareLink;
    private String imageUrl;
    private int statusCode;
    private int rank;
    private String fileName;
    private String artistName;
    private String album;
    private String description;
    private String title;
    private String contentId;
    /**
     * Starts at 1, so an item that was never given a revision reports 1 rather than the 0 that the
     * other int fields report.
     */
    private int revision = 1;
    /**
     * Null until setThumbnail is called. Readers of getThumbnail must handle a missing image.
     */
    private Bitmap thumbnail = null;
    /**
     * Null until setBanner is called, as with thumbnail.
     */
    private Bitmap banner = null;

    public String getAlbumTitle() { return albumTitle; }

    public void setMime(String mime) { this.mime = mime; }

    public void setVariant(String variant) { this.variant = variant; }

    public String getFolder() { return folder; }

    public void setRegion(String region) { this.region = region; }

    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }

    public String getTrack() { return track; }

    /**
     * Stores the caller's reference as it is, so the item and the caller share one Bitmap.
     * Recycling it elsewhere leaves this item pointing at a recycled bitmap.
     */
    public void setBanner(Bitmap banner) { this.banner = banner; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public int getDuration() { return duration; }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public void setPlayerUrl(String playerUrl) { this.playerUrl = playerUrl; }

    public String getName() { return name; }

    public void setStatusCode(int statusCode) { this.statusCode = statusCode; }

    public void setArtistName(String artistName) { this.artistName = artistName; }

    public String getJsonData() { return jsonData; }

    public void setVendor(String vendor) { this.vendor = vendor; }

    public void setDevice(String device) { this.device = device; }

    public String getSummary() { return summary; }

    public void setUserId(String userId) { this.userId = userId; }

    /**
     * Returns the stored reference, or null if no thumbnail was ever set.
     */
    public Bitmap getThumbnail() { return thumbnail; }

    public void setTag(String tag) { this.tag = tag; }

    public String getHash() { return hash; }

    public void setJobId(String jobId) { this.jobId = jobId; }

    public int getRank() { return rank; }

    public void setNotes(String notes) { this.notes = notes; }

    /**
     * Null until set. The class does not override equals or hashCode, so two items with the same
     * contentId still count as distinct objects in sets and maps.
     */
    public String getContentId() { return contentId; }

    public void setCaption(String caption) { this.caption = caption; }

    public String getMediaUrl() { return mediaUrl; }

    /**
     * Size is an int, so any value above 2147483647 has to be narrowed by the caller before it is
     * passed in. Negative values are kept as given.
     */
    public void setSize(int size) { this.size = size; }

    /**
     * Returns 1 for a fresh item because of the field's initial value.
     */
    public int getRevision() { return revision; }

    public void setShareLink(String shareLink) { this.shareLink = shareLink; }

    public String getAlbum() { return album; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public int getOffset() { return offset; }

    public void setExtra(String extra) { this.extra = extra; }

    public String getLinkUrl() { return linkUrl; }

    public void setAlbumTitle(String albumTitle) { this.albumTitle = albumTitle; }

    public String getPreviewUrl() { return previewUrl; }

    public void setFolder(String folder) { this.folder = folder; }

    public String getLyricsUrl() { return lyricsUrl; }

    public void setTrack(String track) { this.track = track; }

    public String getLabel() { return label; }

    public void setToken(String token) { this.token = token; }

    public int getPageIndex() { return pageIndex; }

    /**
     * No range check is made, so a negative duration is stored and returned unchanged.
     */
    public void setDuration(int duration) { this.duration = duration; }

    public String getArtworkUrl() { return artworkUrl; }

    public void setName(String name) { this.name = name; }

    public String getNote() { return note; }

    /**
     * The text is kept raw and is not parsed here, so malformed JSON is accepted and returned as
     * is.
     */
    public void setJsonData(String jsonData) { this.jsonData = jsonData; }

    public String getDetail() { return detail; }

    public void setSummary(String summary) { this.summary = summary; }

    public int getBitrate() { return bitrate; }

    public void setThumbnail(Bitmap thumbnail) { this.thumbnail = thumbnail; }

    /**
     * Returns 0 when the time was never set, the same value an explicit 0 would give, so callers
     * cannot tell the two apart.
     */
    public long getAddedTime() { return addedTime; }

    public void setHash(String hash) { this.hash = hash; }

    public String getImageLink() { return imageLink; }

    public void setRank(int rank) { this.rank = rank; }

    public String getOrigin() { return origin; }

    public String getZone() { return zone; }

    public void setSequence(int sequence) { this.sequence = sequence; }

    public String getCoverUrl() { return coverUrl; }

    public String getDescription() { return description; }

    public void setStreamUrl(String streamUrl) { this.streamUrl = streamUrl; }

    public String getSortKey() { return sortKey; }

    public String getTitle() { return title; }

    /**
     * Overwrites any earlier id. Nothing else on the item changes with it.
     */
    public void setContentId(String contentId) { this.contentId = contentId; }

    public String getGroupId() { return groupId; }

    public long getModifiedTime() { return modifiedTime; }

    /**
     * URLs are plain strings with no parsing or scheme check. The same holds for the stream,
     * preview, cover, image, artwork, player, lyrics, link and share fields.
     */
    public void setMediaUrl(String mediaUrl) { this.mediaUrl = mediaUrl; }

    public String getImageUrl() { return imageUrl; }

    public String getCreator() { return creator; }

    /**
     * Accepts any int, including 0 or negatives, so nothing keeps revision at or above its initial
     * 1.
     */
    public void setRevision(int revision) { this.revision = revision; }

    public String getGenre() { return genre; }

    public String getVariant() { return variant; }

    public void setAlbum(String album) { this.album = album; }

    public int getCount() { return count; }

    /**
     * Independent of count. Setting one never updates the other, so count may exceed totalCount if
     * a caller sets it that way.
     */
    public int getTotalCount() { return totalCount; }

    public void setOffset(int offset) { this.offset = offset; }

    public String getKind() { return kind; }

    /**
     * Separate from name and fileName. Setting any one of the three leaves the others null unless
     * they are set too.
     */
    public String getDisplayName() { return displayName; }

    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }

    public int getLocalIndex() { return localIndex; }

    public String getPlayerUrl() { return playerUrl; }

    public void setPreviewUrl(String previewUrl) { this.previewUrl = previewUrl; }

    public String getStatusText() { return statusText; }

    public String getDevice() { return device; }

    public void setEditor(String editor) { this.editor = editor; }

    public String getMediaType() { return mediaType; }

    public void setOrigin(String origin) { this.origin = origin; }

    public void setLyricsUrl(String lyricsUrl) { this.lyricsUrl = lyricsUrl; }

    public int getLength() { return length; }

    public void setSourceUrl(String sourceUrl) { this.sourceUrl = sourceUrl; }

    public void setLabel(String label) { this.label = label; }

    public int getBatchSize() { return batchSize; }

    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }

    /**
     * Page index, offset and batch size are stored separately, and no method derives one from the
     * others.
     */
    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }

    public String getPosition() { return position; }

    public void setSortKey(String sortKey) { this.sortKey = sortKey; }

    public void setMsg(String msg) { this.msg = msg; }

    public String getMime() { return mime; }

    public void setGroupId(String groupId) { this.groupId = groupId; }

    public void setArtworkUrl(String artworkUrl) { this.artworkUrl = artworkUrl; }

    public String getRegion() { return region; }

    public void setCategory(String category) { this.category = category; }

    public void setKey(String key) { this.key = key; }

    public Bitmap getBanner() { return banner; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public void setNote(String note) { this.note = note; }

    /**
     * Returns 0 if no status code was set.
     */
    public int getStatusCode() { return statusCode; }

    public void setGenre(String genre) { this.genre = genre; }

    public void setDetail(String detail) { this.detail = detail; }

    public String getVendor() { return vendor; }

    public void setCount(int count) { this.count = count; }

    public void setBitrate(int bitrate) { this.bitrate = bitrate; }

    public String getTag() { return tag; }

    public void setKind(String kind) { this.kind = kind; }

    public void setAddedTime(long addedTime) { this.addedTime = addedTime; }

    public String getJobId() { return jobId; }

    public void setLocalIndex(int localIndex) { this.localIndex = localIndex; }

    public void setImageLink(String imageLink) { this.imageLink = imageLink; }

    public String getNotes() { return notes; }

    public void setStatusText(String statusText) { this.statusText = statusText; }

    public void setZone(String zone) { this.zone = zone; }

    public String getCaption() { return caption; }

    public void setMediaType(String mediaType) { this.mediaType = mediaType; }

    public void setDescription(String description) { this.description = description; }

    public int getSize() { return size; }

    public void setLength(int length) { this.length = length; }

    public void setTitle(String title) { this.title = title; }

    public String getFileName() { return fileName; }

    public void setBatchSize(int batchSize) { this.batchSize = batchSize; }

    public void setModifiedTime(long modifiedTime) { this.modifiedTime = modifiedTime; }

    public String getExtra() { return extra; }

    /**
     * The position is held as text, not as a number, so any ordering by it is string order.
     */
    public void setPosition(String position) { this.position = position; }

    public void setCreator(String creator) { this.creator = creator; }
}
