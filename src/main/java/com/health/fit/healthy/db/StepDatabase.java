/*
 * Stores step records in a LiteOrm database and sums them per day for charts. One StepDatabase
 * instance is shared. init must run with a Context before saveStep or any query, since those use
 * the static orm directly. getChartData runs one queryByDate per day and folds each day's rows
 * into a StepChartData.
 */
package com.health.fit.healthy.db;

import android.content.Context;

import com.health.fit.healthy.bean.step.StepChartData;
import com.health.fit.healthy.bean.step.StepData;
import com.health.fit.healthy.utils.AppUtils;
import com.health.fit.healthy.utils.Logger;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class StepDatabase {

    private StepDatabase(){}

    private static StepDatabase instance;
    static LiteOrm orm;

    public static StepDatabase getInstance(){
        // Double-checked locking builds the instance once even when several threads ask at the
        // same time.
        if(instance == null){
            synchronized (StepDatabase.class){
                if(instance == null){
                    instance = new StepDatabase();
                }
            }
        }
        return instance;
    }

    public void init(Context context){
        // The null check keeps one LiteOrm per process if init is called again; the debug flag is
        // still reset on every call.
        if(orm == null){
            orm = LiteOrm.newSingleInstance(context, "movePlus.db");
        }
        orm.setDebugged(false);
    }

    public void saveStep(StepData data){
        Logger.info("save stepData :" + data.toString());
        orm.insert(data);
        // Reading today's rows back makes queryByDate log them right after the insert.
        queryByDate(AppUtils.getToday());
    }

    public List<StepData> queryByDate(String date){
        List<StepData> datas = orm.query(new QueryBuilder(StepData.class).whereEquals("today", date));
        Logger.info("" + datas);
        return datas;
    }

    // Totals for the last seven days, oldest first, ending today.
    public List<StepChartData> getChartData(){
        List<StepChartData> datas = new ArrayList<>();
        // i runs from -6 to 0, giving seven days that end at offset 0, today.
        for(int i = -6; i < 1; i++){
            long step = 0;
            long dst = 0;
            float kal = 0;
            String day = AppUtils.getDateByOffset(i);
            for(StepData data : queryByDate(day)){
                step += data.getStep();
                dst += data.getDistance();
                // Calories are estimated at 0.02 per step, e.g. 5000 steps give 100.
                kal += data.getStep()*0.02f;
            }
            Logger.info(day + " " + step + "," + dst + " " + kal);
            StepChartData chartData = new StepChartData(step,dst,kal, AppUtils.formatDate(day));
            datas.add(chartData);
        }
        return datas;
    }

}
