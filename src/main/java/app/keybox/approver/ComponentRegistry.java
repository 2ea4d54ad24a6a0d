package app.keybox.approver;

import k.b1_2;

public final class ComponentRegistry {
    public final t4.b_2 decoderProvider;
    public final t4.b_2 encoderProvider;
    public final t4.b_2 eighthProvider;
    public final t4.b_2 eleventhProvider;
    public final t4.b_2 fifthProvider;
    public final b1_2 firstQueue;
    public final t4.b_2 fourteenthProvider;
    public final t4.b_2 fourthProvider;
    public final ChannelCall context;
    public final t4.b_2 ninthProvider;
    public final t4.b_2 scannerProvider;
    public final b1_2 secondQueue;
    public final t4.b_2 seventhProvider;
    public final t4.b_2 sixthProvider;
    public final t4.b_2 tenthProvider;
    public final t4.b_2 thirdProvider;
    public final b1_2 thirdQueue;
    public final t4.b_2 thirteenthProvider;
    public final t4.b_2 twelfthProvider;

    /**
     * Each ComponentProvider gets this registry before the constructor finishes, so fields
     * assigned further down are still null at that moment.
     */
    public ComponentRegistry(ParentComponent parent, ChannelCall context) {
        this.context = context;
        // The first ComponentProvider argument is its id. Across this constructor the ids 0 to 17
        // are each used exactly once.
        this.encoderProvider = t4.a_2.a(new ComponentProvider(2, 1, parent, this));
        this.decoderProvider = t4.a_2.a(new ComponentProvider(1, 1, parent, this));
        this.scannerProvider = t4.a_2.a(new ComponentProvider(4, 1, parent, this));
        // The three queues must exist before b1_2.D attaches a provider to each of them below.
        this.firstQueue = new b1_2(27, false);
        this.secondQueue = new b1_2(27, false);
        this.thirdQueue = new b1_2(27, false);
        this.fourthProvider = t4.a_2.a(new ComponentProvider(9, 1, parent, this));
        b1_2.D(this.thirdQueue,
                t4.a_2.a(new ComponentProvider(8, 1, parent, this))
        );
        b1_2.D(this.secondQueue,
                t4.a_2.a(new ComponentProvider(7, 1, parent, this))
        );
        this.fifthProvider = t4.a_2.a(new ComponentProvider(10, 1, parent, this));
        this.sixthProvider = t4.a_2.a(new ComponentProvider(11, 1, parent, this));
        this.seventhProvider = t4.a_2.a(new ComponentProvider(6, 1, parent, this));
        this.eighthProvider = t4.a_2.a(new ComponentProvider(5, 1, parent, this));
        b1_2.D(this.firstQueue,
                t4.a_2.a(new ComponentProvider(3, 1, parent, this))
        );
        this.ninthProvider = t4.a_2.a(new ComponentProvider(13, 1, parent, this));
        this.tenthProvider = t4.a_2.a(new ComponentProvider(14, 1, parent, this));
        this.thirdProvider = t4.a_2.a(new ComponentProvider(12, 1, parent, this));
        this.eleventhProvider = t4.a_2.a(new ComponentProvider(15, 1, parent, this));
        this.twelfthProvider = t4.a_2.a(new ComponentProvider(17, 1, parent, this));
        this.thirteenthProvider = t4.a_2.a(new ComponentProvider(16, 1, parent, this));
        this.fourteenthProvider = t4.a_2.a(new ComponentProvider(0, 1, parent, this));
    }
}
