/*
 * Stores game progress, held in GameConfig's static fields, as one encrypted record. saveGame
 * joins eleven fields with "|" and the items inside a field with ",". It then encrypts the text
 * with an XteaCipher keyed by GameConfig.gameId and replaces the record store through
 * Sprite2.saveRecords. loadGame reverses this: it reads record 1, decrypts it, splits it and
 * parses each field back into GameConfig. Any failure while loading falls back to resetGame, which
 * writes default progress and saves it at once. newGame sets the same defaults but keeps the
 * top-score table.
 */
package unnamed;

public final class GameSave {
	private static String recordName;

	static {
		// The store name depends on gameId, so each game id keeps its own save. The name is fixed
		// once, when the class is first used.
		GameSave.recordName = new StringBuffer().append("RS_").append(GameConfig.gameId).toString();
	}

	/**
	 * Fields are read by position, 0 to 10, in the order saveGame writes them. A null or empty
	 * field leaves the current GameConfig value untouched. A record with fewer than eleven fields
	 * throws on indexing and ends in the catch. So does a missing store, because loadRecords then
	 * returns null.
	 */
	public static void loadGame() {
		try {
			final String[] records = Sprite2.loadRecords(GameSave.recordName, 1);
			final String[] recordset = new String[1];
			// Only the first record is used, and its decrypted bytes are read as UTF-8 text.
			recordset[0] = new String(new XteaCipher(GameConfig.gameId).decrypt(records[0]), "UTF-8");
			Util.log("Load recordSet ...");
			// Splitting on "|" gives the eleven fields; for example, a fresh save from newGame
			// starts "0|1|0.0|1,0,0,...".
			final String[] tmpRecordset = Util.split(recordset[0], "|");
			for (int i = 0; i < tmpRecordset.length; ++i) {
				Util.log(tmpRecordset[i]);
			}

			// 0
			if (tmpRecordset[0] != null && !tmpRecordset[0].equals("")) {
				Util.log("Load Flag continue playing");
				GameConfig.highScore = Short.parseShort(tmpRecordset[0]);
			}
			// 1
			if (tmpRecordset[1] != null && !tmpRecordset[1].equals("")) {
				Util.log("Load leveling characters");
				GameConfig.lastWonLevel = Short.parseShort(tmpRecordset[1]);
			}
			// 2
			if (tmpRecordset[2] != null && !tmpRecordset[2].equals("")) {
				Util.log("Load character score");
				GameConfig.totalScore = Double.parseDouble(tmpRecordset[2]);
			}
			// 3
			if (tmpRecordset[3] != null && !tmpRecordset[3].equals("")) {
				Util.log("Load Status Level ");
				// A new array is made before parsing. If the list does not have exactly 24
				// entries, only level 0 is marked open (1) and the other 23 closed (0). A
				// non-numeric entry makes parseShort throw, which leads to a full reset.
				GameConfig.levelOpen = new short[24];
				final String[] arr;
				if ((arr = Util.split(tmpRecordset[3], ",")) != null) {
					if (arr.length == 24) {
						for (int j = 0; j < 24; ++j) {
							GameConfig.levelOpen[j] = Short.parseShort(arr[j]);
						}
					} else {
						GameConfig.levelOpen[0] = 1;
						for (int j = 1; j < 24; ++j) {
							GameConfig.levelOpen[j] = 0;
						}
					}
				} else {
					GameConfig.levelOpen[0] = 1;
					for (int j = 1; j < 24; ++j) {
						GameConfig.levelOpen[j] = 0;
					}
				}
			}
			// 4
			if (tmpRecordset[4] != null && !tmpRecordset[4].equals("")) {
				Util.log("Load score hit man");
				// If the list is missing or has the wrong count, level 0 falls back to 0.0 and the
				// other 23 levels to -1.0.
				GameConfig.bestScores = new double[24];
				final String[] arr;
				if ((arr = Util.split(tmpRecordset[4], ",")) != null) {
					if (arr.length == 24) {
						for (int j = 0; j < 24; ++j) {
							GameConfig.bestScores[j] = Double.parseDouble(arr[j]);
						}
					} else {
						GameConfig.bestScores[0] = 0.0;
						for (int j = 1; j < 24; ++j) {
							GameConfig.bestScores[j] = -1.0;
						}
					}
				} else {
					GameConfig.bestScores[0] = 0.0;
					for (int j = 1; j < 24; ++j) {
						GameConfig.bestScores[j] = -1.0;
					}
				}
			}
			// 5
			if (tmpRecordset[5] != null && !tmpRecordset[5].equals("")) {
				Util.log("Load each star man");
				// Uses the same fallback as the scores: 0 for level 0 and -1 for the others.
				GameConfig.bestStars = new short[24];
				final String[] arr;
				if ((arr = Util.split(tmpRecordset[5], ",")) != null) {
					if (arr.length == 24) {
						for (int j = 0; j < 24; ++j) {
							GameConfig.bestStars[j] = Short.parseShort(arr[j]);
						}
					} else {
						GameConfig.bestStars[0] = 0;
						for (int j = 1; j < 24; ++j) {
							GameConfig.bestStars[j] = -1;
						}
					}
				} else {
					GameConfig.bestStars[0] = 0;
					for (int j = 1; j < 24; ++j) {
						GameConfig.bestStars[j] = -1;
					}
				}
			}
			// 6
			if (tmpRecordset[6] != null && !tmpRecordset[6].equals("")) {
				Util.log("Load top score ");
				// Holds five top scores; a list of any other length sets all five to -1.0.
				GameConfig.topScores = new double[5];
				final String[] arr;
				if ((arr = Util.split(tmpRecordset[6], ",")) != null) {
					if (arr.length == 5) {
						for (int j = 0; j < 5; ++j) {
							GameConfig.topScores[j] = Double.parseDouble(arr[j]);
						}
					} else {
						for (int j = 0; j < 5; ++j) {
							GameConfig.topScores[j] = -1.0;
						}
					}
				} else {
					for (int j = 0; j < 5; ++j) {
						GameConfig.topScores[j] = -1.0;
					}
				}
			}
			// 7
			if (tmpRecordset[7] != null && !tmpRecordset[7].equals("")) {
				Util.log("Load top name ");
				// Holds five names, taken as stored without parsing; a wrong count sets all five
				// to empty strings.
				GameConfig.playerNames = new String[5];
				final String[] arr;
				if ((arr = Util.split(tmpRecordset[7], ",")) != null) {
					if (arr.length == 5) {
						for (int j = 0; j < 5; ++j) {
							GameConfig.playerNames[j] = arr[j];
						}
					} else {
						for (int j = 0; j < 5; ++j) {
							GameConfig.playerNames[j] = "";
						}
					}
				} else {
					for (int j = 0; j < 5; ++j) {
						GameConfig.playerNames[j] = "";
					}
				}
			}
			// 8
			if (tmpRecordset[8] != null && !tmpRecordset[8].equals("")) {
				Util.log("Load Status Stage");
				// Holds four worlds; on a wrong count only world 0 stays open.
				GameConfig.worldOpen = new short[4];
				final String[] arr;
				if ((arr = Util.split(tmpRecordset[8], ",")) != null) {
					if (arr.length == 4) {
						for (int j = 0; j < 4; ++j) {
							GameConfig.worldOpen[j] = Short.parseShort(arr[j]);
						}
					} else {
						GameConfig.worldOpen[0] = 1;
						for (int j = 1; j < GameConfig.worldOpen.length; ++j) {
							GameConfig.worldOpen[j] = 0;
						}
					}
				} else {
					GameConfig.worldOpen[0] = 1;
					for (int j = 1; j < GameConfig.worldOpen.length; ++j) {
						GameConfig.worldOpen[j] = 0;
					}
				}
			}

			// 9
			if (tmpRecordset[9] != null && !tmpRecordset[9].equals("")) {
				Util.log("Load So why buy them");
				GameConfig.boughtStars = Short.parseShort(tmpRecordset[9]);
			}

			// 10
			if (tmpRecordset[10] != null && !tmpRecordset[10].equals("")) {
				Util.log("Load Bearing");
				GameConfig.credits = Double.parseDouble(tmpRecordset[10]);
			}
		} catch (Exception ex) {
			Util.log("There was an error ... I'm new Recordset");
			resetGame();
		}
	}

	/**
	 * Starts fresh progress: level 0 and world 0 open, every per-level score and star count at -1,
	 * and credits at 4.0, then saves. topScores and playerNames are left as they are, so they must
	 * already be set, because saveGame walks both arrays.
	 */
	public static void newGame() {
		GameConfig.highScore = 0;
		GameConfig.lastWonLevel = 1;
		GameConfig.totalScore = 0.0;
		GameConfig.levelOpen = new short[24];
		GameConfig.levelOpen[0] = 1;
		for (int i = 1; i < 24; ++i) {
			GameConfig.levelOpen[i] = 0;
		}
		GameConfig.bestScores = new double[24];
		GameConfig.bestStars = new short[24];
		for (int i = 0; i < 24; ++i) {
			GameConfig.bestScores[i] = -1.0;
			GameConfig.bestStars[i] = -1;
		}
		GameConfig.worldOpen = new short[4];
		GameConfig.worldOpen[0] = 1;
		for (int i = 1; i < GameConfig.worldOpen.length; ++i) {
			GameConfig.worldOpen[i] = 0;
		}
		
		GameConfig.boughtStars = 0;
		GameConfig.credits = 4.0;
		
		// save game
		saveGame();
	}
	
	/**
	 * Sets the same defaults as newGame plus an emptied top table of five -1.0 scores and five
	 * empty names. After a failed load, every array that saveGame reads is therefore non-null.
	 */
	private static void resetGame() {
		GameConfig.highScore = 0;
		GameConfig.lastWonLevel = 1;
		GameConfig.totalScore = 0.0;
		
		GameConfig.levelOpen = new short[24];
		GameConfig.levelOpen[0] = 1;
		for (int i = 1; i < 24; ++i) {
			GameConfig.levelOpen[i] = 0;
		}
		
		GameConfig.bestScores = new double[24];
		GameConfig.bestStars = new short[24];
		for (int i = 0; i < 24; ++i) {
			GameConfig.bestScores[i] = -1.0;
			GameConfig.bestStars[i] = -1;
		}
		GameConfig.topScores = new double[5];
		for (int i = 0; i < GameConfig.topScores.length; ++i) {
			GameConfig.topScores[i] = -1.0;
		}
		GameConfig.playerNames = new String[5];
		for (int i = 0; i < GameConfig.playerNames.length; ++i) {
			GameConfig.playerNames[i] = "";
		}
		GameConfig.worldOpen = new short[4];
		GameConfig.worldOpen[0] = 1;
		for (int i = 1; i < GameConfig.worldOpen.length; ++i) {
			GameConfig.worldOpen[i] = 0;
		}
		
		GameConfig.boughtStars = 0;
		GameConfig.credits = 4.0;
		
		// save game
		saveGame();
	}

	/**
	 * Builds the record by appending one field after another, joining array items with "," and
	 * fields with "|"; for example, worldOpen {1,0,0,0} becomes "1,0,0,0". Every GameConfig array
	 * must be non-null, or the loops throw. The field order here must match the indices in
	 * loadGame.
	 */
	public static void saveGame() {
		final String[] recordset = new String[1];
		recordset[0] = "";
		// Short and double values use Java's default text form, such as "4.0" for credits, which
		// parseShort and parseDouble in loadGame read back.
		recordset[0] = new StringBuffer().append(recordset[0]).append(GameConfig.highScore).toString();
		recordset[0] = new StringBuffer().append(recordset[0]).append("|").toString();
		recordset[0] = new StringBuffer().append(recordset[0]).append(GameConfig.lastWonLevel).toString();
		recordset[0] = new StringBuffer().append(recordset[0]).append("|").toString();
		recordset[0] = new StringBuffer().append(recordset[0]).append(GameConfig.totalScore).toString();
		recordset[0] = new StringBuffer().append(recordset[0]).append("|").toString();
		for (int i = 0; i < GameConfig.levelOpen.length; ++i) {
			recordset[0] = new StringBuffer().append(recordset[0]).append(GameConfig.levelOpen[i]).toString();
			if (i < GameConfig.levelOpen.length - 1) {
				recordset[0] = new StringBuffer().append(recordset[0]).append(",").toString();
			}
		}
		recordset[0] = new StringBuffer().append(recordset[0]).append("|").toString();
		for (int i = 0; i < GameConfig.bestScores.length; ++i) {
			recordset[0] = new StringBuffer().append(recordset[0]).append(GameConfig.bestScores[i]).toString();
			if (i < GameConfig.bestScores.length - 1) {
				recordset[0] = new StringBuffer().append(recordset[0]).append(",").toString();
			}
		}
		recordset[0] = new StringBuffer().append(recordset[0]).append("|").toString();
		for (int i = 0; i < GameConfig.bestStars.length; ++i) {
			recordset[0] = new StringBuffer().append(recordset[0]).append(GameConfig.bestStars[i]).toString();
			if (i < GameConfig.bestStars.length - 1) {
				recordset[0] = new StringBuffer().append(recordset[0]).append(",").toString();
			}
		}
		recordset[0] = new StringBuffer().append(recordset[0]).append("|").toString();
		for (int i = 0; i < GameConfig.topScores.length; ++i) {
			recordset[0] = new StringBuffer().append(recordset[0]).append(GameConfig.topScores[i]).toString();
			if (i < GameConfig.topScores.length - 1) {
				recordset[0] = new StringBuffer().append(recordset[0]).append(",").toString();
			}
		}
		recordset[0] = new StringBuffer().append(recordset[0]).append("|").toString();
		for (int i = 0; i < GameConfig.playerNames.length; ++i) {
			recordset[0] = new StringBuffer().append(recordset[0]).append(GameConfig.playerNames[i]).toString();
			if (i < GameConfig.playerNames.length - 1) {
				recordset[0] = new StringBuffer().append(recordset[0]).append(",").toString();
			}
		}
		recordset[0] = new StringBuffer().append(recordset[0]).append("|").toString();
		for (int i = 0; i < GameConfig.worldOpen.length; ++i) {
			recordset[0] = new StringBuffer().append(recordset[0]).append(GameConfig.worldOpen[i]).toString();
			if (i < GameConfig.worldOpen.length - 1) {
				recordset[0] = new StringBuffer().append(recordset[0]).append(",").toString();
			}
		}
		recordset[0] = new StringBuffer().append(recordset[0]).append("|").toString();
		recordset[0] = new StringBuffer().append(recordset[0]).append(GameConfig.boughtStars).toString();
		recordset[0] = new StringBuffer().append(recordset[0]).append("|").toString();
		recordset[0] = new StringBuffer().append(recordset[0]).append(GameConfig.credits).toString();

		final String[] encryptedRecord = new String[1];
		try {
			// The encrypted output is kept as a UTF-8 String. If encryption throws, nothing is
			// written and the previous store stays.
			encryptedRecord[0] = new String(new XteaCipher(GameConfig.gameId).encrypt(recordset[0]), "UTF-8");
		} catch (Exception e) {
			Util.log("Loi encrypt record set");
			return;
		}
		// saveRecords deletes and recreates the store, so after a successful save it holds only
		// this record, which loadGame reads as record 1.
		Sprite2.saveRecords(GameSave.recordName, encryptedRecord);
	}
}
