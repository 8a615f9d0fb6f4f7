package tigase.jaxmpp.core.client.xmpp.modules.vcard;

/**
 * Stand-in for tigase jaxmpp's VCard, with the fields the app reads and writes: the nickname and
 * the photo (its type, e.g. "URL", and its value).
 */
public class VCard {
    private String nickName;
    private String photoType;
    private String photoVal;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoType() {
        return photoType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public String getPhotoVal() {
        return photoVal;
    }

    public void setPhotoVal(String photoVal) {
        this.photoVal = photoVal;
    }
}
