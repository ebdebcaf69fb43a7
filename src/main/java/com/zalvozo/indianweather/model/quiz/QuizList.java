/*
 * Gson model of a quiz list under "data". Each Quiz also implements Parcelable so it can travel in
 * an Intent or Bundle. writeToParcel writes quizId, quizName, active, startDate and endDate in
 * that order, and the Parcel constructor reads them back in the same order.
 */
package com.zalvozo.indianweather.model.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class QuizList {

    @Expose
    @SerializedName("data")
    private List<Quiz> quizzes;

    public List<Quiz> getQuizzes() {
        return quizzes;
    }

    @Keep
    public static class Quiz implements Parcelable {

        @Expose
        @SerializedName("quiz_id")
        private Integer quizId;

        @Expose
        @SerializedName("quiz_name")
        private String quizName;

        @Expose
        @SerializedName("active")
        private Integer active;

        @Expose
        @SerializedName("start_date")
        private String startDate;

        @Expose
        @SerializedName("end_date")
        private String endDate;

        /**
         * No-arg constructor for Gson and for building a Quiz field by field through the setters.
         */
        public Quiz() {
        }

        protected Quiz(Parcel in) {
            // readValue pairs with writeValue, which writes a type tag, so a null quizId comes
            // back as null. Reads must follow the write order exactly, or one field's data would
            // land in another.
            quizId = (Integer) in.readValue(Integer.class.getClassLoader());
            quizName = in.readString();
            active = (Integer) in.readValue(Integer.class.getClassLoader());
            startDate = in.readString();
            endDate = in.readString();
        }

        /**
         * Parcelable requires this creator, and the framework uses it to rebuild Quiz objects and
         * arrays.
         */
        public static final Creator<Quiz> CREATOR = new Creator<Quiz>() {
            @Override
            public Quiz createFromParcel(Parcel in) {
                return new Quiz(in);
            }

            @Override
            public Quiz[] newArray(int size) {
                return new Quiz[size];
            }
        };

        public Integer getQuizId() {
            return quizId;
        }

        public String getQuizName() {
            return quizName;
        }

        public Integer getActive() {
            return active;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setQuizId(Integer quizId) {
            this.quizId = quizId;
        }

        public void setQuizName(String quizName) {
            this.quizName = quizName;
        }

        public void setActive(Integer active) {
            this.active = active;
        }

        @Override
        public int describeContents() {
            // Zero, because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(quizId);
            dest.writeString(quizName);
            dest.writeValue(active);
            dest.writeString(startDate);
            dest.writeString(endDate);
        }
    }
}
