package libjava.estruturas.ordenacao;

import libjava.componentes.tabela.EscutadorTabela;

/**
 * Ordenação por inserção com trocas vizinhas: cada item volta enquanto o vizinho da esquerda é
 * maior
 */
public class ShuttleSort extends Ordem {

  public ShuttleSort(int p_Qtd, Ordenavel p_Ordenavel, EscutadorTabela p_EscutadorTabela) {
    super(p_Qtd, p_Ordenavel, p_EscutadorTabela);
    for (int i = 1; i < p_Qtd; i++) {
      // Strict > stops at equal neighbours, so the sort is stable; n items need up to n(n-1)/2
      // comparisons.
      for (int j = i; j > 0 && m_Ordenavel.fnCompara(m_Indices[j - 1], m_Indices[j]) > 0; j--)
        fnSwap(j - 1, j);
    }
  }
}
