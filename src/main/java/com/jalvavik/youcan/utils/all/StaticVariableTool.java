/*
 * Helpers for StaticVariable. One resolves the folder that holds book JSON files; the other turns
 * a list of pass records into stored barrier items and an in-memory barrier map for one book type.
 */
package com.jalvavik.youcan.utils.all;

import com.jalvavik.youcan.barrier.word.DoBarrierSave;
import com.jalvavik.youcan.barrier.word.WordMainSave;
import com.jalvavik.youcan.barrier.word.WordMainSaveItem;
import com.jalvavik.youcan.barrier.word.WordMainSaveJson;
import com.jalvavik.youcan.utils.tools.CountTool;
import com.jalvavik.youcan.utils.tools.FileTool;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaticVariableTool {

    //初始化保存json的总文件夹
    protected static void initJsonBookRoot() {
        // jsonBookRoot ends with a slash when the books folder exists or is created, and is empty
        // when base storage is missing or the folder cannot be made.
        File file = FileTool.getBaseSDCardPath(); //基础文件

        if (file == null) {
            StaticVariable.jsonBookRoot = "";
        } else {
            file = new File(file, "books");
            if (!file.exists() && !file.mkdirs()) {
                StaticVariable.jsonBookRoot = "";
            } else {
                StaticVariable.jsonBookRoot = file.getAbsolutePath() + "/";
            }
        }
    }


    /**
     * 存储word barrier信息
     */
    protected static void saveWordBarrier(List<WordMainSaveJson.PassData> passDataList, long realLastTime, int type) {

        // A null or empty list returns early and leaves stored barriers untouched.
        if (passDataList == null || passDataList.size() == 0) return;

        // Walks from the end, so a passed level marks the one before it as passed, and that mark
        // carries further back: flags 0,0,1 become 1,1,1. Index 0 is only ever a target.
        for (int index = passDataList.size() - 1; index > 0; index--) {
            if (passDataList.get(index) != null && 1 - passDataList.get(index).getIsPass() == 0) {
                passDataList.get(index - 1).setIsPass(1);
            }
        }

        CountTool.saveLastPassTime(realLastTime, type);
        // Old barriers for the type are cleared before the new ones are written and committed.
        WordMainSave.clearBarrierList(type);//删除之前的关卡数据

        Map<Long, WordMainSaveItem.BarrierSaveItem> barriers = new HashMap<>();
        DoBarrierSave save = new DoBarrierSave(-1L, type);
        for (WordMainSaveJson.PassData passData : passDataList) {
            Long passId = passData.getPassId();
            WordMainSaveItem.BarrierSaveItem item = new WordMainSaveItem.BarrierSaveItem();
            item.setPassId(passId);
            item.setBarrierDiamond(passData.getCoins());
            item.setPassTime(passData.getPassTime());
            item.setRanking(passData.getRanking());
            item.setPass(passData.getIsPass() == 1);
            // Each item goes both into the DoBarrierSave batch and into the map keyed by pass id;
            // for a duplicate id, the map keeps the last item.
            save.saveBarrierItem(item, passId);
            barriers.put(passId, item);
        }
        save.commitBarrierItem();

        WordMainSaveItem item = new WordMainSaveItem();
        item.setBarriers(barriers);

        // Only the per-type barrier field changes; the active wordBarrier follows on the next
        // changeType.
        StaticVariable.updateWordBarrier(item, type);
    }
}
