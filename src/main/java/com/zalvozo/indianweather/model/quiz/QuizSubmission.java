/*
 * Quiz submission built by the app. Setters fill the user id, quiz id and answer list, and Gson
 * serializes the exposed fields under their JSON keys. The class and its Answer entries implement
 * Parcelable so a submission can be passed between screens. The parcel order is userId, quizId,
 * answers, and for each Answer quesId, userAttempt, correctAnswer, explanation; the read side must
 * keep that order.
 */
package com.zalvozo.indianweather.model.quiz;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class QuizSubmission implements Parcelable {

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("quiz_id")
    private Integer quizId;

    @Expose
    @SerializedName("answers")
    private List<Answer> answers;

    public QuizSubmission() {
    }

    protected QuizSubmission(Parcel in) {
        userId = in.readString();
        quizId = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList and rebuilds each entry through
        // Answer.CREATOR. A list written as null comes back null.
        answers = in.createTypedArrayList(Answer.CREATOR);
    }

    public static final Creator<QuizSubmission> CREATOR = new Creator<QuizSubmission>() {
        @Override
        public QuizSubmission createFromParcel(Parcel in) {
            return new QuizSubmission(in);
        }

        @Override
        public QuizSubmission[] newArray(int size) {
            return new QuizSubmission[size];
        }
    };

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setQuizId(Integer quizId) {
        this.quizId = quizId;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        // writeValue keeps a null quizId distinct from a number.
        dest.writeValue(quizId);
        dest.writeTypedList(answers);
    }

    /**
     * Per-question entry with a question id and three strings: attempt, correct answer and
     * explanation. quesId has no getter, so it is read back only through JSON or a parcel.
     */
    @Keep
    public static class Answer implements Parcelable {

        @Expose
        @SerializedName("ques_id")
        private Integer quesId;

        @Expose
        @SerializedName("user_attempt")
        private String userAttempt;

        @Expose
        @SerializedName("correct_answer")
        private String correctAnswer;

        @Expose
        @SerializedName("explanation")
        private String explanation;

        /**
         * No setters are declared, so code outside the class can set these values only here.
         */
        public Answer(Integer quesId, String userAttempt, String correctAnswer, String explanation) {
            this.quesId = quesId;
            this.userAttempt = userAttempt;
            this.correctAnswer = correctAnswer;
            this.explanation = explanation;
        }

        protected Answer(Parcel in) {
            quesId = (Integer) in.readValue(Integer.class.getClassLoader());
            userAttempt = in.readString();
            correctAnswer = in.readString();
            explanation = in.readString();
        }

        public static final Creator<Answer> CREATOR = new Creator<Answer>() {
            @Override
            public Answer createFromParcel(Parcel in) {
                return new Answer(in);
            }

            @Override
            public Answer[] newArray(int size) {
                return new Answer[size];
            }
        };

        public String getUserAttempt() {
            return userAttempt;
        }

        public String getCorrectAnswer() {
            return correctAnswer;
        }

        public String getExplanation() {
            return explanation;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same field order as the Parcel constructor reads.
            dest.writeValue(quesId);
            dest.writeString(userAttempt);
            dest.writeString(correctAnswer);
            dest.writeString(explanation);
        }
    }
}
