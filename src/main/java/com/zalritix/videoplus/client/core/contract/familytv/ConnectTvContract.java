package com.zalritix.videoplus.client.core.contract.familytv;

/**
 * Base of the family TV contracts (FamilyDeviceContract); it declares nothing of its own.
 */
public class ConnectTvContract {
}
