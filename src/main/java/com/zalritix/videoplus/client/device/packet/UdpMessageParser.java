package com.zalritix.videoplus.client.device.packet;

/**
 * Holds the header of one UDP message between the phone and a TV, to be filled and written out or
 * parsed from received bytes.
 */
public class UdpMessageParser {
    public final UdpPacketHeader header = new UdpPacketHeader();
}
