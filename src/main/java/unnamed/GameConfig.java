package unnamed;

/*
 * Saved progress and settings (GameSave keeps the progress in RMS).
 */
public final class GameConfig {
    public static final String gameId = "RoadToTheGoal";
    public static final String clientVersion = "1.0";
    // sent with the SMS purchases (MIDlet property Game-Password)
    public static String password = "";
    // host of the store's score server
    public static String serverHost = "";
    // stars needed to open each world
    public static int[] worldStarsNeeded = {0, 12, 28, 45};

    /**
     * Level arrays count from 0 for level 1, so winning level 1 sets levelOpen[1].
     */
    public static short highScore;
    // the last level won
    public static short lastWonLevel;
    // sum of the best scores of all levels
    public static double totalScore;
    // per level: 1 open, 0 locked
    public static short[] levelOpen;
    // per level: best score, -1 not won yet
    public static double[] bestScores;
    // per level: best stars, -1 not won yet
    public static short[] bestStars;
    // per world: 1 open, 0 locked
    public static short[] worldOpen;
    /**
     * topScores and playerNames are read side by side: the score at index i belongs to the name at
     * index i.
     */
    public static double[] topScores;
    public static String[] playerNames;
    // stars bought
    public static int boughtStars;
    // turns left to play
    public static double credits;
}
