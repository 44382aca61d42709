package o1

class y_2(
    layoutNode: a0_2,
    var I: x_2,
) : q0_2(layoutNode) {

    /**
     * This uses the same test as h1, so J is non-null exactly when h1 would pick a_2.
     */
    var J: s_2? = if ((I.o().d and 0x200) != 0 && I is s_2) I else null

    override fun B0(alignmentLine: m1.a_2): Int {
        val delegate = s
        // When s exists, alignment values come from its map o, which the inner classes fill in B0;
        // a line not stored there gives Int.MIN_VALUE.
        return if (delegate != null) {
            delegate.o[alignmentLine] ?: Int.MIN_VALUE
        } else {
            h_2.c(this, alignmentLine)
        }
    }

    override fun F(height: Int): Int {
        val m = I
        return m.r(this, j!!, height)
    }

    override fun G(height: Int): Int {
        val m = I
        return m.d(this, j!!, height)
    }

    override fun H(constraints: Long): m1.y0_2 {
        // f is updated and z0 called only when g2.a_2.b reports the constraints as different, so
        // re-measuring with equal constraints skips both.
        if (!g2.a_2.b(f, constraints)) {
            f = constraints
            z0()
        }
        val m = I
        val w = j!!
        m1(m.s(this, w, constraints))

        A?.b(e)

        i1()

        return this
    }

    override fun O0(scope: m1.d0_2): j0_2 {
        throw NullPointerException("scope")
    }

    override fun X0(): u0.h_2.c_2 {
        return I.o()
    }

    override fun h(width: Int): Int {
        val m = I
        return m.u(this, j!!, width)
    }

    override fun h1() {
        // s is replaced only if one already exists, so a changed delegate never keeps a helper of
        // the wrong kind.
        A?.invalidate()

        val m = I
        if ((m.o().d and 0x200) != 0 && m is s_2) {
            J = m
            if (s != null) {
                s = a_2(null, m)
            }
        } else {
            J = null
            if (s != null) {
                s = b_2(null)
            }
        }
    }

    override fun k1(canvas: z0.q_2) {
        // The wrapped node draws first; the K outline goes on top only when showLayoutBounds is
        // on.
        j!!.Q0(canvas)
        if (k1.e_2.B(i).showLayoutBounds) {
            R0(canvas, K)
        }
    }

    override fun u(height: Int): Int {
        val m = I
        return m.w(this, j!!, height)
    }

    override fun y0(
        position: Long,
        zIndex: Float,
        layerBlock: (z0.a0_2.() -> Unit)?,
    ) {
        super.y0(position, zIndex, layerBlock)
        if (g) return

        j1()

        // Lay out with this node's width and direction, then restore the previous placement values.
        val scope = m1.y0_2.a_2.a
        val parentWidth = g2.l_2.c(e)
        val layoutDirection = i.s
        // All four fields are saved though only c and b are set, so any writes that k or G0().f()
        // make to d and e are undone as well.
        val savedD = m1.y0_2.a_2.d
        val savedWidth = m1.y0_2.a_2.c
        val savedDirection = m1.y0_2.a_2.b
        val savedE = m1.y0_2.a_2.e
        m1.y0_2.a_2.c = parentWidth
        m1.y0_2.a_2.b = layoutDirection
        val placementFlag = m1.y0_2.a_2.a_3.k(scope, this)
        G0().f()
        h = placementFlag
        m1.y0_2.a_2.c = savedWidth
        m1.y0_2.a_2.b = savedDirection
        m1.y0_2.a_2.d = savedD
        m1.y0_2.a_2.e = savedE
    }

    inner class b_2(scope: m1.d0_2?) : j0_2(this@y_2, scope) {

        override fun B0(alignmentLine: m1.a_2): Int {
            // Each computed value is cached in o, where the outer B0 reads it.
            val value = h_2.c(this, alignmentLine)
            o[alignmentLine] = value
            return value
        }

        override fun F(height: Int): Int {
            return this@y_2.I.r(this, this@y_2.j!!.s!!, height)
        }

        override fun G(height: Int): Int {
            return this@y_2.I.d(this, this@y_2.j!!.s!!, height)
        }

        override fun H(constraints: Long): m1.y0_2 {
            if (!g2.a_2.b(f, constraints)) {
                f = constraints
                z0()
            }
            val m = this@y_2.I
            val wrapped = this@y_2.j!!.s!!
            j0_2.L0(
                this, m.s(
                    this, wrapped, constraints
                )
            )
            return this
        }

        override fun h(width: Int): Int {
            return this@y_2.I.u(this, this@y_2.j!!.s!!, width)
        }

        override fun u(height: Int): Int {
            return this@y_2.I.w(this, this@y_2.j!!.s!!, height)
        }
    }

    inner class a_2(
        scope: m1.d0_2?,
        val p: s_2,
    ) : j0_2(this@y_2, scope) {

        val q = a_3()
        override fun B0(alignmentLine: m1.a_2): Int {
            val value = h_2.c(this, alignmentLine)
            o[alignmentLine] = value
            return value
        }

        override fun H(constraints: Long): m1.y0_2 {
            val node = p
            val outer = this@y_2

            if (!g2.a_2.b(f, constraints)) {
                f = constraints
                z0()
            }
            val w = outer.j!!.s!!
            w.H(constraints)

            // The size packed by g2.m_2.a goes to p.v, and q becomes the result, so this node
            // takes w's width and height.
            node.v(g2.m_2.a(w.G0().width, w.G0().height))
            j0_2.L0(this, q)
            return this
        }

        /**
         * The width and height are read live from j!!.s!!, and there are no alignment lines. f()
         * passes that node to m1.y0_2.a_2.c with zeros for the numeric arguments.
         */
        inner class a_3 : m1.h0_2 {
            override fun e(): Map<m1.a_2, Int> {
                return emptyMap()
            }

            override fun f() {
                val scope = m1.y0_2.a_2.a
                val delegate = this@y_2.j!!.s!!
                m1.y0_2.a_2.c(scope, delegate, 0, 0, 0.0f, 4, null)
            }

            override fun getHeight(): Int {
                return this@y_2.j!!.s!!.G0().height
            }

            override fun getWidth(): Int {
                return this@y_2.j!!.s!!.G0().width
            }

        }
    }

    companion object {
        // Paint used to outline the layout bounds when they are shown.
        val K: z0.i0_2 = z0.f_2().apply {
            j(z0.t_2.f)
            w(1.0f)
            u(1)
        }
    }
}
