// Stand-in for the gateway framework.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

/** The host's file table, in memory. */
public class DownloadListDetailService {

    private final Map<Long, List<DownloadListDetail>> byTask = new ConcurrentHashMap<>();

    public void save(long taskId, List<DownloadListDetail> details) {
        byTask.put(taskId, details);
    }

    public List<DownloadListDetail> selectByRefId(long taskId) {
        return byTask.getOrDefault(taskId, List.of());
    }
}
