/*
 * Holds a permission grant: a hash identifying a token, the destination types it covers, an
 * allowed time in minutes and a start time, plus client and grantor details. The token constructor
 * derives the hash by CRC16-hashing the token and clearing one bit of its second byte, while the
 * other constructor takes a ready hash. isDestinationAllowed checks membership in the stored
 * destination set.
 */
package tr.com.lorratra.dlp.common.permission;

import java.util.Set;

import tr.com.lorratra.dlp.common.config.Constants;
import tr.com.lorratra.dlp.common.fingerprint.ByteHelper;
import tr.com.lorratra.dlp.common.fingerprint.hash.crc.CRC16;

public class PermissionModel {

    /**
     * Package-private, so classes in this package can read it directly; the token constructor
     * derives it, the other constructor stores it as given.
     */
    byte[] hash;
    private String clientToken;
    private String clientId;
    private String key;
    private String givenBy;
    private Set destinationTypes;
    private int allowedTimeMin;
    private long startTime;
    /**
     * Only the two argument-taking constructors create this; the no-argument constructor leaves it
     * null.
     */
    private ByteHelper byteHelper;

    public PermissionModel() {
    }

    public PermissionModel(byte[] hash, Set destinationTypes, int allowedTimeMin, long startTime) {
        this.hash = hash;
        this.destinationTypes = destinationTypes;
        this.allowedTimeMin = allowedTimeMin;
        this.startTime = startTime;
        this.byteHelper = new ByteHelper();
    }

    /**
     * The token itself is not kept: clientToken stays null here and only the derived hash remains,
     * so callers that need the token must call setClientToken.
     */
    public PermissionModel(String token, Set destinationTypes, String clientId, int allowedTimeMin, long startTime) {
        byte[] hash = new CRC16().hash(token);
        this.byteHelper = new ByteHelper();
        // clear bit 7 of the second hash byte
        boolean flag = false;
        // Needs the CRC16 result to hold at least two bytes; the result is written back into the
        // same array, so the stored hash may differ from the raw checksum.
        byte clearedByte = this.byteHelper.setBitInByte(hash[1], flag, 7);
        hash[1] = clearedByte;
        this.hash = hash;
        this.clientId = clientId;
        this.destinationTypes = destinationTypes;
        this.allowedTimeMin = allowedTimeMin;
        this.startTime = startTime;
    }

    public byte[] getHash() {
        return hash;
    }

    public void setHash(byte[] hash) {
        this.hash = hash;
    }

    public String getClientToken() {
        return clientToken;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getGivenBy() {
        return givenBy;
    }

    public void setGivenBy(String givenBy) {
        this.givenBy = givenBy;
    }

    public Set<Constants.DestinationType> getDestinationTypes() {
        return destinationTypes;
    }

    public int getAllowedTimeMin() {
        return allowedTimeMin;
    }

    public void setAllowedTimeMin(int allowedTimeMin) {
        this.allowedTimeMin = allowedTimeMin;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDestinationTypes(Set<Constants.DestinationType> destinationTypes) {
        this.destinationTypes = destinationTypes;
    }

    @Override
    public String toString() {
        return "PermissionModel{" +
                "hash='" + hash + '\'' +
                ", destinationTypes=" + destinationTypes +
                ", allowedTimeMin=" + allowedTimeMin +
                ", startTime=" + startTime +
                '}';
    }

    /**
     * Throws NullPointerException when destinationTypes is null, as after the no-argument
     * constructor without a call to setDestinationTypes.
     */
    public boolean isDestinationAllowed(Constants.DestinationType destinationType){
        return destinationTypes.contains(destinationType);
    }
}
