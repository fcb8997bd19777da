/*
 * Empty FileProvider subclass, so all URI and file-sharing behaviour comes from FileProvider.
 */
package com.jalvavik.youcan.checkversion;

import androidx.core.content.FileProvider;

public class DownloadProvider extends FileProvider {
}
