package libjava.estruturas.ordenacao;

import libjava.componentes.tabela.EscutadorTabela;

/**
 * Ordenação por heap: monta o heap com o maior no topo e o leva ao fim, um a um
 */
public class HeapSort extends Ordem {

  public HeapSort(int p_Qtd, Ordenavel p_Ordenavel, EscutadorTabela p_EscutadorTabela) {
    super(p_Qtd, p_Ordenavel, p_EscutadorTabela);
    // This builds a max-heap from the last parent down; a p_Qtd of 0 or 1 skips both loops.
    for (int i = p_Qtd / 2 - 1; i >= 0; i--)
      fnDesce(i, p_Qtd);
    for (int l_Fim = p_Qtd - 1; l_Fim > 0; l_Fim--) {
      // The top holds the greatest item, and moving it to l_Fim grows the sorted tail. This sort
      // is not stable.
      fnSwap(0, l_Fim);
      fnDesce(0, l_Fim);
    }
  }

  /**
   * Desce o item da posição no heap das p_Qtd primeiras posições
   */
  private void fnDesce(int p_Pos, int p_Qtd) {
    int l_Filho = 2 * p_Pos + 1;
    while (l_Filho < p_Qtd) {
      if (l_Filho + 1 < p_Qtd && m_Ordenavel.fnCompara(m_Indices[l_Filho], m_Indices[l_Filho + 1]) < 0) l_Filho++;
      // Descent stops once the parent is not smaller than its larger child.
      if (m_Ordenavel.fnCompara(m_Indices[p_Pos], m_Indices[l_Filho]) >= 0) return;
      fnSwap(p_Pos, l_Filho);
      p_Pos = l_Filho;
      l_Filho = 2 * p_Pos + 1;
    }
  }
}
