/*
 * Combines many S4 interfaces with Z4.c and E4.c, declaring no members.
 */
package c5;

public interface f extends S4.a_2, S4.k, S4.b_2, S4.c, S4.d_2, S4.e_2, S4.f, S4.g, S4.h_2, S4.i_2, S4.j, S4.n, S4.l_2,
        S4.m_2, S4.o, S4.p_2, S4.q_2, S4.r, S4.s_2, S4.t_2, S4.u_2, Z4.c, E4.c {}
