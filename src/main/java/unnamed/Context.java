package unnamed;

/*
 * Replay of a level not yet won, from the pause menu: it costs a turn.
 */
final class Context implements Action {
    Context(PauseMenuScreen screen) {
    }

    public final void perform() {
        PopupDialog.hide();
        GameConfig.credits -= 1.0;
        CombatScreen.getInstance().start(5, new ReloadAction(this));
    }
}
