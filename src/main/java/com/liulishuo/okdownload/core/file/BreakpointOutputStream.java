package com.liulishuo.okdownload.core.file;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.breakpoint.DownloadStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's multi-block output stream (in OkDownload's package, whose per-block close it opens up):
 * ResumableProcessFileStrategy closes the stream of each block that is still open.
 */
public class BreakpointOutputStream extends MultiPointOutputStream {
    public BreakpointOutputStream(DownloadTask task, BreakpointInfo info, DownloadStore store) {
        super(task, info, store);
    }

    /** The blocks with an open stream, copied, since close removes them. */
    public synchronized List<Integer> getBlockIndexes() {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < outputStreamMap.size(); i++) indexes.add(outputStreamMap.keyAt(i));
        return indexes;
    }

    @Override
    public synchronized void close(int blockIndex) throws IOException {
        super.close(blockIndex);
    }
}
