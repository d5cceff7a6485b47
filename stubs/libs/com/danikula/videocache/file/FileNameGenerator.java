// Stands in for the AndroidVideoCache library: names the cached copy of a clip.
package com.danikula.videocache.file;

public interface FileNameGenerator {

    String generate(String url);
}
