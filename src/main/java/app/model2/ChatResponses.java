/*
 * Supplies fixed text for a weather chat: canned replies for off-topic questions, a list of
 * hill-station names, and a helper that picks a random index into such a list.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChatResponses {

    /**
     * Builds a new four-item list on each call, so a caller's changes never reach other callers.
     */
    public static List<String> getOffTopicReplies() {
        List<String> list = new ArrayList<>();
        list.add("Hi I am Cloudwise AI, I don't have this Answer");
        list.add("It seems, This is not related to weather. Please ask weather related question");
        list.add("Kindly only ask questions related to the Weather. Try asking What is the Temperature today?");
        list.add("I have been trained to respond only to questions related to the Weather. Try asking What is the wind speed?");
        return list;
    }

    public static List<String> getHillStations(){

        List<String> list = new ArrayList<>();
        list.add("Nainital");
        list.add("Ooty");
        list.add("Mussoorie");
        list.add("Manali");
        list.add("Shimla");
        list.add("Darjeeling");
        list.add("Kodaikanal");
        list.add("Shillong");
        list.add("Gangtok");
        list.add("Dalhousie");
        list.add("Auli");
        list.add("Srinagar");
        list.add("Coonoor");
        list.add("Coorg");
        list.add("Mount Abu");
        list.add("Lansdowne");
        list.add("Lonavala");
        list.add("Kasauli");

        return list;
    }

    /**
     * Returns a value from 0 to range - 1; for example, randomIndex(getHillStations().size())
     * gives 0 to 17. range must be positive, or nextInt throws IllegalArgumentException.
     */
    public static int randomIndex(int range){
        Random random = new Random();
        int minVal = 0;
        return random.nextInt(range) + minVal;
    }
}
