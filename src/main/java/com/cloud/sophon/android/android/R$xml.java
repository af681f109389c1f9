/*
 * Resource ids of XML configuration files for backup rules, data extraction, file-provider paths
 * and network security.
 */
package com.cloud.sophon.android.android;

public final class R$xml
{
    public static int backup_rules = 0x7f170003;
    public static int data_extraction_rules = 0x7f170005;
    public static int file_paths = 0x7f170006;
    public static int network_security_config = 0x7f170008;
    
    private R$xml() {
    }
}
