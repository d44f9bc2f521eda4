/*
 * Holds aggregate quiz statistics parsed by Gson from snake_case JSON keys. It only stores and
 * returns values and computes nothing: totals, averages and rank come ready-made from the JSON or
 * from the setters. Every field is marked @Expose, so it takes part in Gson serialization when
 * exposure filtering is on.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class QuizStats
{
    @Expose @SerializedName("avg_percent") private float avgPercent;
    /**
     * A double, so fractional averages parsed from JSON are kept as they are.
     */
    @Expose @SerializedName("avg_time_per_quiz_ms") private double avgTimePerQuizMs;
    /**
     * Stored as int, but getExamCount widens it to long.
     */
    @Expose @SerializedName("exam_count") private int examCount;;
    @Expose @SerializedName("global_rank") private long globalRank;
    @Expose @SerializedName("sum_points") private double sumPoints;
    @Expose @SerializedName("sum_spend_time_ms") private long sumSpendTimeMs;
    @Expose @SerializedName("sum_total_quiz") private long sumTotalQuiz;
    @Expose @SerializedName("sum_total_time_min") private long sumTotalTimeMin;

    public float getAvgPercent()
    {
        return avgPercent;
    }

    public double getAvgTimePerQuizMs()
    {
        return avgTimePerQuizMs;
    }

    public long getExamCount()
    {
        return examCount;
    }

    public long getGlobalRank()
    {
        return globalRank;
    }

    public double getSumPoints()
    {
        return sumPoints;
    }

    public long getSumSpendTimeMs()
    {
        return sumSpendTimeMs;
    }

    public long getSumTotalQuiz()
    {
        return sumTotalQuiz;
    }

    public long getSumTotalTimeMin()
    {
        return sumTotalTimeMin;
    }

    public void setAvgPercent(float avgPercent)
    {
        this.avgPercent = avgPercent;
    }

    /**
     * Takes a long that widens to the double field, so a fraction can arrive only through JSON and
     * never through this setter.
     */
    public void setAvgTimePerQuizMs(long avgTimePerQuizMs)
    {
        this.avgTimePerQuizMs = avgTimePerQuizMs;
    }

    public void setExamCount(int examCount)
    {
        this.examCount = examCount;
    }

    public void setGlobalRank(long globalRank)
    {
        this.globalRank = globalRank;
    }

    public void setSumPoints(double sumPoints)
    {
        this.sumPoints = sumPoints;
    }

    public void setSumSpendTimeMs(long sumSpendTimeMs)
    {
        this.sumSpendTimeMs = sumSpendTimeMs;
    }

    public void setSumTotalQuiz(long sumTotalQuiz)
    {
        this.sumTotalQuiz = sumTotalQuiz;
    }

    public void setSumTotalTimeMin(long sumTotalTimeMin)
    {
        this.sumTotalTimeMin = sumTotalTimeMin;
    }
}
