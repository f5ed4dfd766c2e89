package media;

/**
 * What the order list does with each action code of the order buttons (app.media.OrderButtonBinder
 * sends codes 1 to 7); the order detail screen maps the same codes the same way.
 */
public final class OrderActions {
    /**
     * The one shared instance. The getters expose the codes 1 to 7, which must keep the values the
     * button binder sends, since the order list and the order detail screen both act on them.
     */
    public static final OrderActions INSTANCE = new OrderActions();

    /** Pay: opens the order confirmation. */
    private static final int CONFIRM_PAGE = 1;
    /** Cancel dialog. */
    private static final int CONFIRM_ACTION = 2;
    /** Contact-salesperson dialog. */
    private static final int DELETE_ACTION = 3;
    /** Back to the home tab. */
    private static final int HOME_ACTION = 4;
    /** After-sales list of the order. */
    private static final int AFTER_SALES_ACTION = 5;
    /** Return dialog. */
    private static final int RETURN_ACTION = 6;
    /** Transfer of the order to a customer. */
    private static final int TRANSFER_ACTION = 7;

    /**
     * Private, so INSTANCE is the only one.
     */
    private OrderActions() {
    }

    public final int getConfirmPage() {
        return CONFIRM_PAGE;
    }

    public final int getConfirmAction() {
        return CONFIRM_ACTION;
    }

    public final int getDeleteAction() {
        return DELETE_ACTION;
    }

    public final int getHomeAction() {
        return HOME_ACTION;
    }

    public final int getAfterSalesAction() {
        return AFTER_SALES_ACTION;
    }

    public final int getReturnAction() {
        return RETURN_ACTION;
    }

    public final int getTransferAction() {
        return TRANSFER_ACTION;
    }
}
