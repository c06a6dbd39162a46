/*
 * Orders the positions of an Ordenavel by top-down merge sort, merging each pair of sorted halves
 * through one scratch array shared by all the calls.
 */
package libjava.estruturas.ordenacao;

import libjava.componentes.tabela.EscutadorTabela;

/**
 * Ordenação por intercalação: ordena as duas metades e as intercala
 */
public class MergeSort extends Ordem {

  public MergeSort(int p_Qtd, Ordenavel p_Ordenavel, EscutadorTabela p_EscutadorTabela) {
    super(p_Qtd, p_Ordenavel, p_EscutadorTabela);
    fnOrdena(0, p_Qtd, new int[p_Qtd]);
  }

  /**
   * Ordena as posições de p_Inicio até antes de p_Fim
   */
  private void fnOrdena(int p_Inicio, int p_Fim, int[] p_Auxiliar) {
    if (p_Fim - p_Inicio < 2) return;
    int l_Meio = (p_Inicio + p_Fim) / 2;
    fnOrdena(p_Inicio, l_Meio, p_Auxiliar);
    fnOrdena(l_Meio, p_Fim, p_Auxiliar);
    int l_Esq = p_Inicio;
    int l_Dir = l_Meio;
    for (int i = p_Inicio; i < p_Fim; i++) {
      // Ties take from the left half, so equal items keep their order; once either half runs out,
      // the other one drains.
      if (l_Dir == p_Fim || (l_Esq < l_Meio && m_Ordenavel.fnCompara(m_Indices[l_Esq], m_Indices[l_Dir]) <= 0))
        p_Auxiliar[i] = m_Indices[l_Esq++];
      else
        p_Auxiliar[i] = m_Indices[l_Dir++];
    }
    System.arraycopy(p_Auxiliar, p_Inicio, m_Indices, p_Inicio, p_Fim - p_Inicio);
  }
}
