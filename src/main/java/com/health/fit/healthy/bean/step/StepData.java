/*
 * Maps a step record to the step table through ORM annotations: steps, target steps, distance,
 * active time and a day string. The row id is assigned by the database on insert, so a newly
 * constructed object has id 0 until it is saved. Calories and completion carry no column
 * annotation. The constructor leaves them at 0, and they get values only through their setters.
 */
package com.health.fit.healthy.bean.step;

import com.health.fit.healthy.StringDecoder;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("step")
public class StepData implements Serializable {
    /**
     * The database assigns this key on insert, and until then it holds 0.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    @Column("active_time")
    private long activeTime;

    @Column("distance")
    private float distance;

    @Column("step")
    private int step;

    @Column("target_steps")
    private int targetSteps;

    @Column("today")
    private String today;

    /**
     * Neither field is annotated as a column, and the constructor never sets them, so both read 0
     * until setCalories or setCompletion is called.
     */
    private float calories;
    private float completion;

    public StepData(long activeTime, float distance, int step, int targetSteps, String today) {
        this.activeTime = activeTime;
        this.distance = distance;
        this.step = step;
        this.targetSteps = targetSteps;
        this.today = today;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public float getCalories() {
        return calories;
    }

    public float getCompletion() {
        return completion;
    }

    public float getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }

    public int getStep() {
        return step;
    }

    public int getTargetSteps() {
        return targetSteps;
    }

    public String getToday() {
        return today;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setCompletion(float completion) {
        this.completion = completion;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }

    public void setToday(String today) {
        this.today = today;
    }

    @Override
    public String toString() {
        // Debug text from decoded labels; each value after the day string is followed by a quote
        // character.
        return StringDecoder.decode("") + id +
                StringDecoder.decode("") + today + '\'' +
                StringDecoder.decode("") + step + '\'' +
                StringDecoder.decode("") + calories + '\'' +
                StringDecoder.decode("") + distance + '\'' +
                StringDecoder.decode("") + activeTime + '\'' +
                StringDecoder.decode("") + completion + '\'' +
                StringDecoder.decode("") + targetSteps + '\'' +
                '}';
    }
}
