package com.liulishuo.okdownload.core.file;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.breakpoint.DownloadStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's block output stream: it lets its file strategy close each open block stream when a
 * download completes. It sits in okdownload's package because those members are package-private.
 */
public class BreakpointOutputStream extends MultiPointOutputStream {

    public BreakpointOutputStream(DownloadTask task, BreakpointInfo info, DownloadStore store) {
        super(task, info, store);
    }

    /** The blocks that have an open stream now. */
    public synchronized List<Integer> getBlockIndexes() {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < outputStreamMap.size(); i++) {
            indexes.add(outputStreamMap.keyAt(i));
        }
        return indexes;
    }

    @Override
    public synchronized void close(int blockIndex) throws IOException {
        super.close(blockIndex);
    }
}
