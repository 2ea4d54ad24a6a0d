/*
 * Builds the provider fields of one component from a parent component and a ChannelCall context.
 * Each provider is a ComponentProvider chosen by its first integer, wrapped by DoubleCheck so it
 * is created once and then reused. Three b1_2 queues are made first and then each receives one
 * provider through b1_2.D, with indices 8, 7 and 3.
 */
package app.keybox.approver;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import k.b1_2;

public final class ComponentRegistry {
    /**
     * Each Provider field holds a DoubleCheck wrapper, so the first get() builds the value and
     * later calls return that same instance.
     */
    public final Provider decoderProvider;
    public final Provider encoderProvider;
    public final Provider eighthProvider;
    public final Provider eleventhProvider;
    public final Provider fifthProvider;
    public final b1_2 firstQueue;
    public final Provider fourteenthProvider;
    public final Provider fourthProvider;
    public final ChannelCall context;
    public final Provider ninthProvider;
    public final Provider scannerProvider;
    public final b1_2 secondQueue;
    public final Provider seventhProvider;
    public final Provider sixthProvider;
    public final Provider tenthProvider;
    public final Provider thirdProvider;
    public final b1_2 thirdQueue;
    public final Provider thirteenthProvider;
    public final Provider twelfthProvider;

    public ComponentRegistry(ParentComponent parent, ChannelCall context) {
        this.context = context;
        // The first ComponentProvider argument picks the dependency built, and each index from 0
        // to 17 is used once here. The second argument is 1 for all of them, and every provider
        // receives both the parent and this registry.
        this.encoderProvider = DoubleCheck.provider(new ComponentProvider(2, 1, parent, this));
        this.decoderProvider = DoubleCheck.provider(new ComponentProvider(1, 1, parent, this));
        this.scannerProvider = DoubleCheck.provider(new ComponentProvider(4, 1, parent, this));
        // All three queues are created with the same arguments before any b1_2.D call fills them.
        this.firstQueue = new b1_2(27, false);
        this.secondQueue = new b1_2(27, false);
        this.thirdQueue = new b1_2(27, false);
        this.fourthProvider = DoubleCheck.provider(new ComponentProvider(9, 1, parent, this));
        b1_2.D(this.thirdQueue,
                DoubleCheck.provider(new ComponentProvider(8, 1, parent, this))
        );
        b1_2.D(this.secondQueue,
                DoubleCheck.provider(new ComponentProvider(7, 1, parent, this))
        );
        this.fifthProvider = DoubleCheck.provider(new ComponentProvider(10, 1, parent, this));
        this.sixthProvider = DoubleCheck.provider(new ComponentProvider(11, 1, parent, this));
        this.seventhProvider = DoubleCheck.provider(new ComponentProvider(6, 1, parent, this));
        this.eighthProvider = DoubleCheck.provider(new ComponentProvider(5, 1, parent, this));
        b1_2.D(this.firstQueue,
                DoubleCheck.provider(new ComponentProvider(3, 1, parent, this))
        );
        this.ninthProvider = DoubleCheck.provider(new ComponentProvider(13, 1, parent, this));
        this.tenthProvider = DoubleCheck.provider(new ComponentProvider(14, 1, parent, this));
        this.thirdProvider = DoubleCheck.provider(new ComponentProvider(12, 1, parent, this));
        this.eleventhProvider = DoubleCheck.provider(new ComponentProvider(15, 1, parent, this));
        this.twelfthProvider = DoubleCheck.provider(new ComponentProvider(17, 1, parent, this));
        this.thirteenthProvider = DoubleCheck.provider(new ComponentProvider(16, 1, parent, this));
        this.fourteenthProvider = DoubleCheck.provider(new ComponentProvider(0, 1, parent, this));
    }
}
